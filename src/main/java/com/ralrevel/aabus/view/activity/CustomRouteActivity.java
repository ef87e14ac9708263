/*
 * Lets the user propose a commute route by entering a start and end place and work and closing
 * times, then submitting them to a presenter. Typing in either address field sends a suggestion
 * request limited to the saved city, and the shared result listener fills one list that both
 * drop-down lists display. The startPoi flag decides which field's list appears and which position
 * a tapped item fills. Typing clears a position's coordinates, while picked suggestions, intent
 * extras and map results supply them, and submit checks for them. Time and map screens are opened
 * for results under request codes 1, 2 and 3.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.ralrevel.aabus.presenter.IRouteCustomView;
import com.ralrevel.aabus.presenter.RouteCustomPresenter;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.adpater.POIAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义拼车线路
 */

public class CustomRouteActivity extends BaseMvpActivity<IRouteCustomView, RouteCustomPresenter> implements IRouteCustomView {
    @Bind(R.id.custom_route_look)
    TextView customRouteLook;
    @Bind(R.id.custom_route_work_time)
    TextView customRouteWorkTime;
    @Bind(R.id.custom_route_closing_time)
    TextView customRouteClosingTime;
    @Bind(R.id.custom_route_submit)
    TextView customRouteSubmit;
    @Bind(R.id.custom_route_begin)
    EditText customRouteBegin;
    @Bind(R.id.custom_route_end)
    EditText customRouteEnd;
    @Bind(R.id.custom_route_license)
    TextView customRouteLicense;
    @Bind(R.id.custom_route_map)
    ImageView customRouteMap;
    @Bind(R.id.custom_route_begin_recycler)
    RecyclerView customRouteBeginRecycler;
    @Bind(R.id.custom_route_end_recycler)
    RecyclerView customRouteEndRecycler;
    /**
     * Default work and closing times, sent as they are if the user never picks a time.
     */
    private String mbTime = "09:00", mcTime = "18:00";
    /**
     * Start and end places; the watchers call clear on them whenever the user types, and submit
     * refuses a position whose latLng is null.
     */
    private MapPosition startMapPosition,endMapPosition;
    private SuggestionSearch mSuggestionSearch;
    private List<SuggestionResult.SuggestionInfo> poiList = new ArrayList<>();
    /**
     * startPoi records whether the latest suggestion request came from the start field.
     * textChangeValid is set false just before a programmatic setText so the watcher skips the
     * search for that one change, and the watcher sets it back to true after every change.
     */
    private boolean startPoi, textChangeValid = true;
    private POIAdapter poiAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.custom_route));
        initView();
    }

    @Override
    protected RouteCustomPresenter createPresenter() {
        return new RouteCustomPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_route;
    }

    private void initView() {
        SpannableString spannableString = new SpannableString(getString(R.string.custom_route_license));
        // The span starts at index 2, so every character after the first two is drawn in the
        // parsed color; for a 12-character string, characters 2 to 11 are colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 2, spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
        customRouteLicense.setText(spannableString);
        //初始化SuggestionSearch检索实例
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        initTextChangedListener();
        // Positions handed in by the caller prefill the fields; the flag is lowered first so
        // setting the text does not start a search and only moves the cursor to the end.
        startMapPosition = getIntent().getParcelableExtra("startMapPosition");
        endMapPosition = getIntent().getParcelableExtra("endMapPosition");
        if (startMapPosition !=null) {
            textChangeValid=false;
            customRouteBegin.setText(startMapPosition.description);
        }
        if (endMapPosition !=null) {
            textChangeValid=false;
            customRouteEnd.setText(endMapPosition.description);
        }
        poiAdapter = new POIAdapter(poiList);
        // A tapped suggestion fills the field that startPoi points at. Its description becomes
        // key, three spaces, city and district, and latLng comes from the suggestion's point,
        // which the result listener only admits when non-null.
        poiAdapter.setOnItemClickListener(position -> {
            textChangeValid=false;
            if (startPoi) {
                startMapPosition.description=poiList.get(position).key+"   "+poiList.get(position).city+poiList.get(position).district;
                startMapPosition.latLng=poiList.get(position).pt;
                customRouteBegin.setText(startMapPosition.description);
                customRouteBeginRecycler.setVisibility(View.GONE);
            } else {
                endMapPosition.description=poiList.get(position).key+"   "+poiList.get(position).city+poiList.get(position).district;
                endMapPosition.latLng=poiList.get(position).pt;
                customRouteEnd.setText(endMapPosition.description);
                customRouteEndRecycler.setVisibility(View.GONE);
            }
        });
        // Both lists share one adapter but each gets its own LayoutManager instance, since one
        // manager cannot be attached to two RecyclerViews.
        customRouteBeginRecycler.setAdapter(poiAdapter);              //设置Adapter
        customRouteBeginRecycler.setLayoutManager(new LinearLayoutManager(this));
        customRouteEndRecycler.setAdapter(poiAdapter);              //设置Adapter
        customRouteEndRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initTextChangedListener() {
        customRouteBegin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a user edit starts a search: the keyword is limited to the saved city name,
                // or the default when none is saved, and the start position is cleared so its old
                // coordinates cannot be submitted with the new text.
                if (s.length() > 0 && textChangeValid) {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .keyword(s.toString())
                            .citylimit(true)
                            .city((String) SpUtils.get("cityName","合肥市")));
                    startPoi = true;
                    startMapPosition.clear();
                } else if (s.length() == 0) {
                    customRouteBeginRecycler.setVisibility(View.GONE);
                    startMapPosition.clear();
                    customRouteSubmit.setBackgroundResource(R.drawable.corner_btn_pressed);
                }
                // The button gets its normal background back only once both fields hold text.
                if (customRouteEnd.getText().length() > 0 && s.length() > 0) {
                    customRouteSubmit.setBackgroundResource(R.drawable.corner_btn_normal);
                }
                // After a programmatic change, the cursor is moved to the end of the new text.
                if (!textChangeValid)
                    customRouteBegin.setSelection(s.length());
                textChangeValid = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        customRouteEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the start watcher for the end field, with startPoi set false so the
                // results go to the end list and a tap fills endMapPosition.
                if (s.length() > 0 && textChangeValid) {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .keyword(s.toString())
                            .citylimit(true)
                            .city((String) SpUtils.get("cityName","合肥市")));
                    startPoi = false;
                    endMapPosition.clear();
                } else if (s.length() == 0) {
                    customRouteEndRecycler.setVisibility(View.GONE);
                    endMapPosition.clear();
                    customRouteSubmit.setBackgroundResource(R.drawable.corner_btn_pressed);
                }
                if (customRouteBegin.getText().length() > 0 && s.length() > 0) {
                    customRouteSubmit.setBackgroundResource(R.drawable.corner_btn_normal);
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

    @OnClick({R.id.custom_route_look,
            R.id.custom_route_work_time,
            R.id.custom_route_closing_time,
            R.id.custom_route_submit,
            R.id.custom_route_license,
            R.id.custom_route_map})
    public void onViewClicked(View view) {
        // The time, license and map buttons are made unclickable before their screen launches, so
        // a second tap cannot open it again; onResume makes them clickable again.
        switch (view.getId()) {
            case R.id.custom_route_work_time:
                customRouteWorkTime.setClickable(false);
                Intent intent = new Intent(this, TimeSelectDialogActivity.class);
                intent.putExtra("type", 2);
                // Request code 1 brings back the work time and code 2 the closing time;
                // onActivityResult stores them in mbTime and mcTime.
                startActivityForResult(intent, 1);
                break;
            case R.id.custom_route_closing_time:
                customRouteClosingTime.setClickable(false);
                Intent intent2 = new Intent(this, TimeSelectDialogActivity.class);
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, 2);
                break;
            case R.id.custom_route_license:
                customRouteLicense.setClickable(false);
                LicenseDialogActivity.actionStart(this, "file:///android_asset/route_notice.html", "线路发起说明", 1);
                break;
            case R.id.custom_route_submit:
                // Checks run in order: start text, start coordinates, end text, end coordinates.
                // The first failure shows a message and focuses that field, so text typed without
                // choosing a suggestion is rejected.
                if (TextUtils.isEmpty(customRouteBegin.getText().toString())) {
                    toast("请输入起点");
                    customRouteBegin.requestFocus();
                } else if (startMapPosition.latLng==null) {
                    toast("请选择一个起点位置");
                    customRouteBegin.requestFocus();
                } else if (TextUtils.isEmpty(customRouteEnd.getText().toString())) {
                    toast("请输入终点");
                    customRouteEnd.requestFocus();
                } else if (endMapPosition.latLng==null) {
                    toast("请选择一个终点位置");
                    customRouteEnd.requestFocus();
                } else {
                    // Coordinates are sent as decimal strings built by concatenation, and the city
                    // id comes from saved preferences with a default.
                    getPresenter().customRoute(customRouteBegin.getText().toString()
                            , customRouteEnd.getText().toString()
                            , mbTime
                            , mcTime
                            , startMapPosition.latLng.latitude+""
                            , startMapPosition.latLng.longitude+""
                            , endMapPosition.latLng.latitude+""
                            , endMapPosition.latLng.longitude+""
                            ,(Integer)SpUtils.get("cityId",340100));
                }
                break;
            case R.id.custom_route_map:
                customRouteMap.setClickable(false);
                // Both current positions go to the map screen, which returns replacements under
                // the same keys for request code 3.
                Intent intentMarkerPosition = new Intent(this,MarkerPositionActivity.class);
                intentMarkerPosition.putExtra("startMapPosition",startMapPosition);
                intentMarkerPosition.putExtra("endMapPosition",endMapPosition);
                intentMarkerPosition.putExtra("type",1);
                startActivityForResult(intentMarkerPosition,3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the other screen closes without setting a result, keeps the
        // previous values.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    mbTime = data.getStringExtra("Time");
                    customRouteWorkTime.setText("上班时间: " + mbTime);
                }
                break;
            case 2:
                if (data != null) {
                    mcTime = data.getStringExtra("Time");
                    customRouteClosingTime.setText("下班时间: " + mcTime);
                }
                break;
            case 3:
                if (data != null) {
                    startMapPosition = data.getParcelableExtra("startMapPosition");
                    endMapPosition = data.getParcelableExtra("endMapPosition");
                    // The flag is lowered again before the second setText because the first
                    // watcher call resets it to true.
                    textChangeValid=false;
                    customRouteBegin.setText(startMapPosition.description);
                    textChangeValid=false;
                    customRouteEnd.setText(endMapPosition.description);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the buttons that onViewClicked disabled; the submit button is never disabled
        // there.
        customRouteMap.setClickable(true);
        customRouteWorkTime.setClickable(true);
        customRouteClosingTime.setClickable(true);
        customRouteLicense.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // The search instance is released before the activity is torn down.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * A null position is allowed here; initView then leaves that field empty.
     */
    public static void actionStart(Context context, MapPosition startMapPosition, MapPosition endMapPosition) {
        Intent intent = new Intent(context, CustomRouteActivity.class);
        intent.putExtra("startMapPosition",startMapPosition);
        intent.putExtra("endMapPosition",endMapPosition);
        context.startActivity(intent);
    }

    @Override
    public void result(String string) {
        // Only the success string opens the success screen with the entered places and times; the
        // activity finishes for any result.
        if ("成功".equals(string)) {
            CustomRouteSuccessActivity.actionStart(this, customRouteBegin.getText().toString(), customRouteEnd.getText().toString(), mbTime, mcTime);
        }
        finish();
    }

    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // Old suggestions are cleared and both lists refreshed first, so a failed search shows
            // nothing stale.
            poiList.clear();
            poiAdapter.notifyDataSetChanged();
            if (suggestionResult == null
                    || suggestionResult.getAllSuggestions() == null) {
                toast("未找到结果");
                customRouteBeginRecycler.setVisibility(View.GONE);
                customRouteEndRecycler.setVisibility(View.GONE);
                return;
            }
            if (suggestionResult.getAllSuggestions().size() > 0) {
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    // Suggestions without a point are dropped, because picking one must supply
                    // latLng.
                    if (info.pt != null) {
                        poiList.add(info);
                    }
                }
                // Each list is shown only if its field has text, and startPoi picks which one:
                // after typing in the start field, the start list shows and the end list is
                // hidden.
                if (customRouteBegin.getText().length() > 0)
                    customRouteBeginRecycler.setVisibility(startPoi ? View.VISIBLE : View.GONE);
                if (customRouteEnd.getText().length() > 0)
                    customRouteEndRecycler.setVisibility(startPoi ? View.GONE : View.VISIBLE);
                poiAdapter.notifyDataSetChanged();
            }
        }
    };
}
