package app.ui;

import com.google.android.material.button.MaterialButtonToggleGroup;

import charts.ChartDataBuilder;
import databinding.SectionBinding;
import app.model.FilterCategory;

public final class ToggleCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
  public final ScreenActions.SectionViewHolder holder;
  public final GrowItem adapter;

  public ToggleCheckedListener(ScreenActions.SectionViewHolder sectionViewHolder, GrowItem growItem) {
    this.holder = sectionViewHolder;
    this.adapter = growItem;
  }

  @Override
  public final void a(int checkedId, boolean isChecked) {
    SectionBinding sectionBinding = this.holder.binding;
    // Unchecked events are ignored, so the chart changes only when a button becomes selected.
    if (isChecked) {
      GrowItem growItem = this.adapter;
      // Each button id picks one filter for the same chart items; an unknown id leaves the chart
      // unchanged.
      if (checkedId == 2131296374) {
        sectionBinding.chartView.setData(ChartDataBuilder.build(((GrowItem.OverallMentalFitness) growItem).items, FilterCategory.AllFilter.ALL));
        return;
      }
      if (checkedId == 2131296390) {
        sectionBinding.chartView.setData(ChartDataBuilder.build(((GrowItem.OverallMentalFitness) growItem).items, FilterCategory.PfFilter.PF));
      } else if (checkedId == 2131296387) {
        sectionBinding.chartView.setData(ChartDataBuilder.build(((GrowItem.OverallMentalFitness) growItem).items, FilterCategory.MeFilter.ME));
      } else if (checkedId == 2131296379) {
        sectionBinding.chartView.setData(ChartDataBuilder.build(((GrowItem.OverallMentalFitness) growItem).items, FilterCategory.EcFilter.EC));
      } else if (checkedId == 2131296399) {
        sectionBinding.chartView.setData(ChartDataBuilder.build(((GrowItem.OverallMentalFitness) growItem).items, FilterCategory.ScFilter.SC));
      }
    }
  }
}
