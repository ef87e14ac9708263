/*
 * Copies the header row's widgets out of an inflated view into a
 * FragmentRouteAdapter.HeaderHolder, and releases them again. ButterKnife.bind in the HeaderHolder
 * constructor leads to bind, which looks up each id and casts it to the field's type. unbind nulls
 * the same fields so the holder no longer refers to the views.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class FragmentRouteAdapter$HeaderHolder$$ViewBinder<T extends FragmentRouteAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of the nine ids fails here with
     * the quoted field name. This stops a null field from reaching onBindViewHolder.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.route_custom, "field 'routeCustom'");
        target.routeCustom = finder.castView(view, R.id.route_custom, "field 'routeCustom'");
        view = finder.findRequiredView(source, R.id.route_search, "field 'routeSearch'");
        target.routeSearch = finder.castView(view, R.id.route_search, "field 'routeSearch'");
        view = finder.findRequiredView(source, R.id.route_head_recommend, "field 'routeHeadRecommend'");
        target.routeHeadRecommend = finder.castView(view, R.id.route_head_recommend, "field 'routeHeadRecommend'");
        view = finder.findRequiredView(source, R.id.route_recommend_title_one, "field 'routeRecommendTitleOne'");
        target.routeRecommendTitleOne = finder.castView(view, R.id.route_recommend_title_one, "field 'routeRecommendTitleOne'");
        view = finder.findRequiredView(source, R.id.route_recommend_title_one_buy, "field 'routeRecommendTitleOneBuy'");
        target.routeRecommendTitleOneBuy = finder.castView(view, R.id.route_recommend_title_one_buy, "field 'routeRecommendTitleOneBuy'");
        // The divider field is declared as a plain View, so it is assigned without the castView
        // step the other eight fields use.
        view = finder.findRequiredView(source, R.id.route_recommend_divide, "field 'routeRecommendDivide'");
        target.routeRecommendDivide = view;
        view = finder.findRequiredView(source, R.id.route_recommend_title_two, "field 'routeRecommendTitleTwo'");
        target.routeRecommendTitleTwo = finder.castView(view, R.id.route_recommend_title_two, "field 'routeRecommendTitleTwo'");
        view = finder.findRequiredView(source, R.id.route_recommend_title_two_buy, "field 'routeRecommendTitleTwoBuy'");
        target.routeRecommendTitleTwoBuy = finder.castView(view, R.id.route_recommend_title_two_buy, "field 'routeRecommendTitleTwoBuy'");
        view = finder.findRequiredView(source, R.id.route_recommend_two_layout, "field 'routeRecommendTwoLayout'");
        target.routeRecommendTwoLayout = finder.castView(view, R.id.route_recommend_two_layout, "field 'routeRecommendTwoLayout'");
    }

    /**
     * Clears the same nine fields that bind sets. A field added to bind needs a matching line
     * here, or the holder keeps that view after unbinding.
     */
    @Override public void unbind(T target) {
        target.routeCustom = null;
        target.routeSearch = null;
        target.routeHeadRecommend = null;
        target.routeRecommendTitleOne = null;
        target.routeRecommendTitleOneBuy = null;
        target.routeRecommendDivide = null;
        target.routeRecommendTitleTwo = null;
        target.routeRecommendTitleTwoBuy = null;
        target.routeRecommendTwoLayout = null;
    }
}
