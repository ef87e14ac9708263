/*
 * Lets the user build a company custom-route request by picking a boarding point and an optional
 * drop-off point, then sends it through the presenter. Typing in either field fires a Baidu
 * suggestion search limited to the stored city. The results land in one listener, which fills a
 * single shared list and adapter shown under whichever field started the search; startPoi records
 * which field that was. Picking a suggestion, or returning from the map picker, writes text into a
 * field, so textChangeValid is cleared first to stop that write from starting another search.
 * Submit validates the positions before calling the presenter, whose outcome comes back through
 * result or requestError.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.MapPosition;
import com.ralrevel.aabus.presenter.IRouteCustomCompanyView;
import com.ralrevel.aabus.presenter.RouteCustomCompanyPresenter;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.adpater.POIAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能  企业定制
 */
public class CustomRouteCompanyActivity extends BaseMvpActivity<IRouteCustomCompanyView, RouteCustomCompanyPresenter> implements IRouteCustomCompanyView {
    @Bind(R.id.custom_route_company_up)
    EditText customRouteBegin;
    @Bind(R.id.custom_route_company_map)
    ImageView customRouteCompanyMap;
    @Bind(R.id.custom_route_company_down)
    EditText customRouteEnd;
    @Bind(R.id.custom_route_company_remark)
    EditText customRouteCompanyRemark;
    @Bind(R.id.custom_route_company_up_recycler)
    RecyclerView customRouteBeginRecycler;
    @Bind(R.id.custom_route_company_down_recycler)
    RecyclerView customRouteEndRecycler;
    @Bind(R.id.custom_route_company_submit)
    TextView customRouteCompanySubmit;

    /**
     * Shared by both suggestion lists and cleared at the start of every search result, so it only
     * ever holds the latest search.
     */
    private List<SuggestionResult.SuggestionInfo> poiList = new ArrayList<>();
    private POIAdapter poiAdapter;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Hold the chosen description and coordinates; latLng stays null until a suggestion or the map
     * picker supplies one, and submit checks exactly that.
     */
    private MapPosition startMapPosition;
    private MapPosition endMapPosition;
    /**
     * 标识当前输入框 是 起点还是终点
     * true 为起点
     * false 为终点
     */
    private boolean startPoi;
    /**
     * 该变量用于标识
     * editText是用户手动输入 还是程序自动填充
     */
    private boolean textChangeValid = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_route_company;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.custom_route_company));
        initView();
    }

    private void initView() {

        // Created before the watchers are attached because each watcher calls requestSuggestion on
        // it as soon as the user types.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        initTextChangedListener();

        startMapPosition = new MapPosition();
        endMapPosition = new MapPosition();
        poiAdapter = new POIAdapter(poiList);
        // A selection fills whichever field started the latest search, as recorded in startPoi.
        // Clearing textChangeValid first makes the resulting onTextChanged skip a new search and
        // move the cursor to the end instead. For a suggestion with key "A", city "B" and district
        // "C", the description becomes "A   BC".
        poiAdapter.setOnItemClickListener(position -> {
            textChangeValid = false;
            if (startPoi) {
                startMapPosition.description = poiList.get(position).key + "   " + poiList.get(position).city + poiList.get(position).district;
                startMapPosition.latLng = poiList.get(position).pt;
                customRouteBegin.setText(startMapPosition.description);
                customRouteBeginRecycler.setVisibility(View.GONE);
            } else {
                endMapPosition.description = poiList.get(position).key + "   " + poiList.get(position).city + poiList.get(position).district;
                endMapPosition.latLng = poiList.get(position).pt;
                customRouteEnd.setText(endMapPosition.description);
                customRouteEndRecycler.setVisibility(View.GONE);
            }
            // Re-enables the map icon, which the suggestion listener may have disabled while a
            // list was shown.
            customRouteCompanyMap.setClickable(true);
        });
        // Both recyclers share one adapter over poiList; only their visibility decides which
        // field's list the user sees.
        customRouteBeginRecycler.setAdapter(poiAdapter);
        customRouteBeginRecycler.setLayoutManager(new LinearLayoutManager(this));
        customRouteEndRecycler.setAdapter(poiAdapter);
        customRouteEndRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 设置监听事件
     */
    private void initTextChangedListener() {

        customRouteBegin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only user typing searches, using the stored cityName with the given fallback.
                // Text written by code while textChangeValid is false skips the search and keeps
                // the stored position. A fresh keystroke clears the start position, so an earlier
                // coordinate no longer counts until a new one is picked.
                if (s.length() > 0 && textChangeValid) {
                    /*根据规则提示*/
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(s.toString()).citylimit(true).city((String) SpUtils.get("cityName", "合肥市")));
                    // Set when the request is sent so that the listener shows the start list when
                    // the result arrives.
                    startPoi = true;
                    startMapPosition.clear();
                } else if (s.length() == 0) {
                    startMapPosition.clear();
                    customRouteBeginRecycler.setVisibility(View.GONE);
                    customRouteCompanyMap.setClickable(true);
                    customRouteCompanySubmit.setBackgroundResource(R.drawable.corner_btn_pressed);
                }
                // Any non-empty start text restores the normal submit background, whether it was
                // typed or filled in by code.
                if (s.length() > 0) {
                    customRouteCompanySubmit.setBackgroundResource(R.drawable.corner_btn_normal);
                }
                // Keeps the cursor at the end after text is filled in by code.
                if (!textChangeValid)
                    customRouteBegin.setSelection(s.length());
                // Reset after every change, so a change made by code suppresses exactly one
                // search.
                textChangeValid = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //终点的设置
        customRouteEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Follows the same rules as the start field, but marks the end field as the owner
                // of the search and never changes the submit background.
                if (s.length() > 0 && textChangeValid) {
                    /*根据规则提示*/
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(s.toString()).citylimit(true).city((String) SpUtils.get("cityName", "合肥市")));
                    startPoi = false;
                    endMapPosition.clear();
                } else if (s.length() == 0) {
                    customRouteEndRecycler.setVisibility(View.GONE);
                    endMapPosition.clear();
                    customRouteCompanyMap.setClickable(true);
                }
                if (!textChangeValid)
                    customRouteEnd.setSelection(s.length());
                textChangeValid = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected RouteCustomCompanyPresenter createPresenter() {
        return new RouteCustomCompanyPresenter(this);
    }

    /**
     * finish runs for any result; the toast appears only when the presenter reports the exact
     * string "成功".
     */
    @Override
    public void result(String result) {
        if ("成功".equals(result)) {
            toast("提交成功");
        }
        finish();
    }

    /**
     * Submit was made unclickable while the request ran; an error makes it clickable again so the
     * user can retry.
     */
    @Override
    public void requestError(String error) {
        super.requestError(error);
        customRouteCompanySubmit.setClickable(true);
    }

    @OnClick({R.id.custom_route_company_map, R.id.custom_route_company_remark, R.id.custom_route_company_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon is disabled at once so a second tap cannot open the picker twice, and
            // onResume enables it again when this screen returns. Both current positions go along
            // with request code 1, which onActivityResult matches.
            case R.id.custom_route_company_map:
                customRouteCompanyMap.setClickable(false);
                Intent intent = new Intent(this, MarkerPositionActivity.class);
                intent.putExtra("startMapPosition", startMapPosition);
                intent.putExtra("endMapPosition", endMapPosition);
                intent.putExtra("checkEndPosition", false);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.custom_route_company_remark:
                break;
            case R.id.custom_route_company_submit:
                // Checks run in order and stop at the first failure: start text present, then a
                // start coordinate, then an end coordinate, which is required only when end text
                // is present. An empty end field passes.
                if (TextUtils.isEmpty(customRouteBegin.getText().toString())) {
                    toast("请输入上车位置");
                    customRouteBegin.requestFocus();
                } else if (startMapPosition.latLng == null) {
                    toast("请选择一个上车位置");
                    customRouteBegin.requestFocus();
                } else if (!TextUtils.isEmpty(customRouteEnd.getText().toString()) && endMapPosition.latLng == null) {
                    toast("请选择一个下车位置");
                    customRouteEnd.requestFocus();
                } else {
                    // Stays disabled until result or requestError. Coordinates are sent as
                    // strings, and with no end coordinate both end values are empty strings. The
                    // cityId lookup passes its fallback as the second argument.
                    customRouteCompanySubmit.setClickable(false);
                    getPresenter().customCompanyRoute(customRouteBegin.getText().toString(), customRouteEnd.getText().toString(),
                            "" + startMapPosition.latLng.latitude, "" + startMapPosition.latLng.longitude,
                            endMapPosition.latLng == null ? "" : "" + endMapPosition.latLng.latitude,
                            endMapPosition.latLng == null ? "" : "" + endMapPosition.latLng.longitude,
                            (Integer) SpUtils.get("cityId", 340100),
                            customRouteCompanyRemark.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the map picker's request code 1 is handled; null data leaves both positions and
        // both fields unchanged.
        if (requestCode == 1) {
            if (data != null) {
                // Replaces the position objects themselves, so later submits use the picker's
                // coordinates.
                startMapPosition = data.getParcelableExtra("startMapPosition");
                endMapPosition = data.getParcelableExtra("endMapPosition");
                //程序自动填充，不触发检索
                textChangeValid = false;
                customRouteBegin.setText(startMapPosition.description);
                // Cleared again because the watcher run by the first setText has already reset the
                // flag to true; without this, writing the end text would start a search.
                textChangeValid = false;
                customRouteEnd.setText(endMapPosition.description);
            }
        }
    }

    /**
     * 定义事件回调观察者
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            //获取在线建议检索结果
            poiList.clear();
            // Notifying right after the clear empties the visible list at once, even when the
            // result below has nothing to add.
            poiAdapter.notifyDataSetChanged();

            // A null response or null list hides both lists, re-enables the map icon and returns
            // with poiList left empty.
            if (res == null || res.getAllSuggestions() == null) {
                toast("未找到结果");
                customRouteBeginRecycler.setVisibility(View.GONE);
                customRouteEndRecycler.setVisibility(View.GONE);
                customRouteCompanyMap.setClickable(true);
                return;
            }
            // An empty suggestion list leaves poiList empty and both lists' visibility as it was.
            if (res.getAllSuggestions().size() > 0) {
                for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                    // Suggestions without a coordinate are dropped, because a selection must yield
                    // a latLng for submit to accept it.
                    if (info.pt != null) {
                        poiList.add(info);
                    }
                }
                // Only the field that started the search shows its list, and the map icon is
                // disabled while that list is up. When both fields hold text the end-field block
                // runs last, so its setClickable call wins: with startPoi true the icon is set to
                // false, then to true.
                if (customRouteBegin.getText().length() > 0) {
                    customRouteBeginRecycler.setVisibility(startPoi ? View.VISIBLE : View.GONE);
                    customRouteCompanyMap.setClickable(!startPoi);
                }
                if (customRouteEnd.getText().length() > 0) {
                    customRouteEndRecycler.setVisibility(startPoi ? View.GONE : View.VISIBLE);
                    customRouteCompanyMap.setClickable(startPoi);
                }
                // This second notify shows the refilled list.
                poiAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the map icon whenever the screen comes back, including after the map picker
        // closes.
        customRouteCompanyMap.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search before the base class tears the screen down.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * Starts the screen with no extras; this activity reads none.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CustomRouteCompanyActivity.class);
        context.startActivity(intent);
    }

}
