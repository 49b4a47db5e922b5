/*
 * Redraws a section row's chart when a filter button in its toggle group becomes checked. The data
 * is rebuilt from the row's OverAllMentalFitness item, using the filter that matches the button
 * id.
 */
package app.ui;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ui.chart.ChartDataBuilder;
import com.velvevia.feature.stats.home.databinding.SectionBinding;
import app.model.FilterCategory;

public final class ToggleCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
  public final StatsHomeAdapter.ChartViewHolder holder;
  public final GrowItem adapter;

  public ToggleCheckedListener(StatsHomeAdapter.ChartViewHolder sectionViewHolder, GrowItem growItem) {
    this.holder = sectionViewHolder;
    this.adapter = growItem;
  }

  @Override
  public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
    SectionBinding sectionBinding = this.holder.binding;
    // Unchecked events are ignored; only a button becoming checked changes the chart.
    if (isChecked) {
      GrowItem growItem = this.adapter;
      // The first id selects ALL, and the next four ids select PF, ME, EC and SC in turn. An id
      // not listed leaves the chart unchanged.
      if (checkedId == 2131296374) {
        // The adapter item must be an OverAllMentalFitness or the cast throws ClassCastException,
        // and the chart data is rebuilt on every check.
        sectionBinding.chart.setData(ChartDataBuilder.build(((GrowItem.OverAllMentalFitness) growItem).getData(), FilterCategory.AllFilter.ALL));
        return;
      }
      if (checkedId == 2131296390) {
        sectionBinding.chart.setData(ChartDataBuilder.build(((GrowItem.OverAllMentalFitness) growItem).getData(), FilterCategory.PfFilter.PF));
      } else if (checkedId == 2131296387) {
        sectionBinding.chart.setData(ChartDataBuilder.build(((GrowItem.OverAllMentalFitness) growItem).getData(), FilterCategory.MeFilter.ME));
      } else if (checkedId == 2131296379) {
        sectionBinding.chart.setData(ChartDataBuilder.build(((GrowItem.OverAllMentalFitness) growItem).getData(), FilterCategory.EcFilter.EC));
      } else if (checkedId == 2131296399) {
        sectionBinding.chart.setData(ChartDataBuilder.build(((GrowItem.OverAllMentalFitness) growItem).getData(), FilterCategory.ScFilter.SC));
      }
    }
  }
}
