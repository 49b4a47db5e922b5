/*
 * Adapts a one-argument callback into a call on the handler's onAnswer function, passing the fixed
 * questionnaire item together with the received answer as an Integer.
 */
package questionnaire;

import com.velvevia.feature.stats.mentalfitnessquestionnaire.QuestionnaireItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnswerObserver implements Function1 {
    public final AnswerHandler handler;
    public final QuestionnaireItem fragment;

    public AnswerObserver(AnswerHandler answerHandler, QuestionnaireItem questionnaireItem) {
        this.handler = answerHandler;
        this.fragment = questionnaireItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws NullPointerException for a null answer before the cast below.
        obj.getClass();
        this.handler.onAnswer.invoke(this.fragment, (Integer) obj);
        return Unit.INSTANCE;
    }
}
