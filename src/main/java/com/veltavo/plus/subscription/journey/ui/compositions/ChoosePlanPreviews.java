/*
 * Builds one fixed ChoosePlanUiModel at class load time and exposes it through getPreviewModel.
 * The model is assembled from a single shared PriceInfo plus literal strings, so every call to the
 * getter returns the same instance. Nothing here reads data or changes after initialisation.
 */
package com.veltavo.plus.subscription.journey.ui.compositions;

import com.veltavo.plus.monetization.subscription.domain.models.AttributeType;
import com.veltavo.plus.monetization.subscription.domain.models.PlanBadge;
import com.veltavo.plus.monetization.subscription.domain.models.PlanFeature;
import com.veltavo.plus.monetization.subscription.domain.models.PlanTag;
import com.veltavo.plus.monetization.subscription.domain.models.PriceInfo;
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.ChoosePlanUiModel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ChoosePlanPreviews {
    public static final ChoosePlanPreviews INSTANCE = new ChoosePlanPreviews();
    /**
     * The first argument is a template string with currency, amount and period markers, followed
     * by period "month", amount "4.99", symbol "$" and the formatted "$4.99". This object is
     * reused in three price slots of the model below.
     */
    public static final PriceInfo priceInfo = new PriceInfo("{{currency}}{{amount}}/{{period}}", "month", "4.99", "$", "$4.99");
    /**
     * Each text field gets a literal string naming that field. There is one Label tag, two
     * identical badges wrapped with some, and an empty feature list. The third price slot goes
     * through fromNullable, which yields a present Option because priceInfo is non-null.
     */
    public static final ChoosePlanUiModel previewModel = new ChoosePlanUiModel("test", priceInfo, priceInfo, arrow.core.Option.Companion.fromNullable(priceInfo), "promotion text", "free trial text", "legal text", "term summary text", "term start text", "term end text", CollectionsKt.listOf(new PlanTag(AttributeType.Label.INSTANCE, "product attribute 1")), arrow.core.OptionKt.some(new PlanBadge("#000000", "text")), arrow.core.OptionKt.some(new PlanBadge("#000000", "text")), new ArrayList<PlanFeature>());

    public final ChoosePlanUiModel getPreviewModel() {
        return previewModel;
    }
}
