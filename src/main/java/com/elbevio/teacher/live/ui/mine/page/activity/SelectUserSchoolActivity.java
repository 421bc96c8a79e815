/*
 * Four-step picker for province, city, area and then school, all shown in one RecyclerView whose
 * adapter wraps currentItems. Each ViewModel LiveData result replaces currentItems and keeps a
 * copy in that level's cache list. Tapping a tab header then restores the level from the cache
 * without a new request. Cities and areas are taken from lists inside the province response
 * (addressResult), so that response must arrive before later levels can load. Picking a school
 * sends the collected choices through CommonUpdateUserInfoViewModel. Only a successful save posts
 * the event and closes the page.
 */
package com.elbevio.teacher.live.ui.mine.page.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.base.ui.OnLoadingAndRetryListener;
import com.elbevio.teacher.live.base.view.BaseViewModelActivity;
import com.elbevio.teacher.live.common.bean.CommonResponseResult;
import com.elbevio.teacher.live.databinding.ActivitySelectUserSchoolBinding;
import com.elbevio.teacher.live.ui.common.viewmodel.CommonUpdateUserInfoViewModel;
import com.elbevio.teacher.live.ui.mine.adapter.SelectSchoolAdapter;
import com.elbevio.teacher.live.ui.mine.bean.Areas;
import com.elbevio.teacher.live.ui.mine.bean.City;
import com.elbevio.teacher.live.ui.mine.bean.Province;
import com.elbevio.teacher.live.ui.mine.bean.SelectSchoolMultipleItem;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.bean.UserSchool;
import com.elbevio.teacher.live.ui.mine.bean.UserSelectAddressResult;
import com.elbevio.teacher.live.ui.mine.decoration.TitleItemDecoration;
import com.elbevio.teacher.live.ui.mine.event.SelectSchoolResultEvent;
import com.elbevio.teacher.live.ui.mine.listener.TextContentWatcher;
import com.elbevio.teacher.live.ui.mine.view.SideBar;
import com.elbevio.teacher.live.ui.mine.viewmodel.SelectUserSchoolViewModel;
import com.elbevio.teacher.live.utils.ActivityUtils;
import com.draletix.common.statusbar.StatusBarManager;
import com.draletix.common.utils.CollectionUtil;
import com.draletix.common.utils.TextUtil;
import com.draletix.common.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  <p>
 *      选择学校页面
 *  </p>
 */
public class SelectUserSchoolActivity extends BaseViewModelActivity<ActivitySelectUserSchoolBinding, SelectUserSchoolViewModel>
    implements View.OnClickListener, SelectSchoolAdapter.onSelectClickListener {

    private static final String TAG = SelectUserSchoolActivity.class.getSimpleName();

    /**
     * Created in initData and filled by the selection callbacks. Going back to a level does not
     * clear fields that are already set; the next pick at a level overwrites only that level's
     * field.
     */
    private SelectSchoolResultEvent resultEvent;

    /**
     * Placeholder tab text. While a tab's text equals this, setViewClickable makes that tab
     * unclickable.
     */
    private final String selectHint = "请选择";

    private final String mySchoolTitle = "我的学校";

    /** 当前列表显示的数据**/
    private List<SelectSchoolMultipleItem> currentItems = new ArrayList<>();

    /**
     * Per-level copies of the rows, taken from currentItems when a level loads and copied back by
     * the matching resetTo method.
     */
    private List<SelectSchoolMultipleItem> provinceItems = new ArrayList<>();

    private List<SelectSchoolMultipleItem> cityItems = new ArrayList<>();

    private List<SelectSchoolMultipleItem> areaItems = new ArrayList<>();

    private List<SelectSchoolMultipleItem> schoolItems = new ArrayList<>();

    /** 选择地址结果对象**/
    private UserSelectAddressResult addressResult;

    private LinearLayoutManager layoutManager;

    /** 学校列表**/
    private SelectSchoolAdapter adapter;

    /**
     * Letter-group header decoration for the school rows. The reset methods remove it so it does
     * not draw over province, city or area rows.
     */
    private TitleItemDecoration titleDecoration;

    /** 更新用户信息ViewModel**/
    private CommonUpdateUserInfoViewModel userInfoViewModel;

    private RecyclerView getRecyclerView() {
        return binding.schoolList;
    }

    private SideBar getSideBar() {
        return binding.sideBar;
    }

    /**
     * At start only the province tab is shown. Each later tab is made visible when its parent
     * level is picked.
     */
    private void initViewStyles() {
        ViewUtil.visible(binding.provinceItemLayout);
        ViewUtil.gone(binding.cityItemLayout);
        ViewUtil.gone(binding.areasItemLayout);
        ViewUtil.gone(binding.schoolItemLayout);
        resetTabColors(binding.provinceNameText);
    }

    /**
     * The loading page is shown before the province request. showProvinces switches back to the
     * content page when the result arrives.
     */
    private void observeViewModels() {
        userInfoViewModel = ViewModelProviders.of(this).get(CommonUpdateUserInfoViewModel.class);
        userInfoViewModel.initRepository();
        userInfoViewModel.getUserInfoData().observe(this, baseBean -> onSaveResult(baseBean));
        showLoadingPage();
        //加载省份数据
        getViewModel().loadProvinces(this);
        getViewModel().getSelectAddressResult().observe(this, addressResult -> showProvinces(addressResult));
        getViewModel().getCities().observe(this, cities -> showCities(cities));
        getViewModel().getAreas().observe(this, areas -> showAreas(areas));
        getViewModel().getSchools().observe(this, userSchoolCommonResponseResult -> showSchools(userSchoolCommonResponseResult));
    }

    /**
     * Only the first character of the touched side-bar letter is used. A result of -1 from the
     * adapter means no row matches, so the list does not move. Offset 0 puts the matching row at
     * the top.
     */
    private void scrollToLetter(String letter) {
        if(TextUtil.isEmpty(letter)) {
            return;
        }
        int position = adapter.findPositionByLetter(letter.charAt(0));
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void setViewClickable(String content, View itemView) {
        itemView.setClickable(!TextUtil.isEqual(content, selectHint));
    }

    /**
     * A null or empty list leaves the rows shown before unchanged. The item type tells the adapter
     * which kind of row to draw: 101 for province, 102 for city, 103 for area and 104 for school.
     */
    private void showAreas(ArrayList<Areas> areas) {
        if(!CollectionUtil.isEmpty(areas)) {
            currentItems.clear();
            for(Areas area : areas) {
                currentItems.add(new SelectSchoolMultipleItem(103, area));
            }
            ViewUtil.gone(getSideBar());
            areaItems.clear();
            areaItems.addAll(currentItems);
            layoutManager.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
    }

    private void showCities(ArrayList<City> cities) {
        if(!CollectionUtil.isEmpty(cities)) {
            currentItems.clear();
            for(City city : cities) {
                currentItems.add(new SelectSchoolMultipleItem(102, city));
            }
            ViewUtil.gone(getSideBar());
            cityItems.clear();
            cityItems.addAll(currentItems);
            layoutManager.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the whole response in addressResult, because its city and area lists are passed to
     * loadCities and loadAreas later. The content page is shown even when the result is null.
     */
    private void showProvinces(UserSelectAddressResult selectAddressResult) {
        showContentPage();
        if(selectAddressResult != null) {
            currentItems.clear();
            addressResult = selectAddressResult;
            List<Province> provinces = selectAddressResult.getProvinceList();
            for(Province province : provinces) {
                currentItems.add(new SelectSchoolMultipleItem(101, province));
            }
            ViewUtil.gone(getSideBar());
            provinceItems.clear();
            provinceItems.addAll(currentItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses the dialog that onAreasSelected opened. A successful but empty list leaves the
     * area rows in place. A failure shows the server message in a toast.
     */
    private void showSchools(CommonResponseResult<ArrayList<UserSchool>> responseResult) {
        dismissLoadingDialog();
        if(responseResult.isSuccess()) {
            ArrayList<UserSchool> userSchools = responseResult.getData();
            if(CollectionUtil.isEmpty(userSchools)) {
                return;
            }
            currentItems.clear();
            for(UserSchool userSchool : userSchools) {
                currentItems.add(new SelectSchoolMultipleItem(104, userSchool));
            }
            // Only the school level shows the letter side bar and header decoration, so
            // scrollToLetter is useful only here.
            ViewUtil.visible(getSideBar());
            titleDecoration = new TitleItemDecoration(this, userSchools);
            getRecyclerView().addItemDecoration(titleDecoration);
            getRecyclerView().setAdapter(adapter);
            schoolItems.clear();
            schoolItems.addAll(currentItems);
            layoutManager.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showLong(responseResult.getMsg());
        }
    }

    /**
     * Goes back to the cached area rows without a new request, and does nothing if areas were
     * never loaded. Resetting the area tab text to selectHint fires its watcher, which makes that
     * tab unclickable until a new area is picked.
     */
    private void resetToAreas() {
        if(CollectionUtil.isEmpty(areaItems)) {
            return;
        }
        binding.areasNameText.setText(selectHint);
        currentItems.clear();
        ViewUtil.gone(getSideBar());
        getRecyclerView().removeItemDecoration(titleDecoration);
        getRecyclerView().setAdapter(adapter);
        currentItems.addAll(areaItems);
        layoutManager.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Works like resetToAreas one level up. Both the city and area tab texts return to selectHint.
     */
    private void resetToCities() {
        if(CollectionUtil.isEmpty(cityItems)) {
            return;
        }
        binding.cityNameText.setText(selectHint);
        binding.areasNameText.setText(selectHint);
        currentItems.clear();
        ViewUtil.gone(getSideBar());
        getRecyclerView().removeItemDecoration(titleDecoration);
        getRecyclerView().setAdapter(adapter);
        currentItems.addAll(cityItems);
        layoutManager.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Works like resetToAreas at the top level. All three address tab texts return to selectHint.
     */
    private void resetToProvinces() {
        if(CollectionUtil.isEmpty(provinceItems)) {
            return;
        }
        binding.provinceNameText.setText(selectHint);
        binding.cityNameText.setText(selectHint);
        binding.areasNameText.setText(selectHint);
        currentItems.clear();
        ViewUtil.gone(getSideBar());
        getRecyclerView().removeItemDecoration(titleDecoration);
        getRecyclerView().setAdapter(adapter);
        currentItems.addAll(provinceItems);
        layoutManager.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Paints all four tab texts with 0xFF1F252D, then paints the given tab with 0xFF2D86FF.
     * Passing null leaves no tab in the second color, which is what happens after a school is
     * picked.
     */
    private void resetTabColors(AppCompatTextView currentTextView) {
        binding.provinceNameText.setTextColor(0xFF1F252D);
        binding.cityNameText.setTextColor(0xFF1F252D);
        binding.areasNameText.setTextColor(0xFF1F252D);
        binding.schoolNameText.setTextColor(0xFF1F252D);
        if(currentTextView != null) {
            currentTextView.setTextColor(0xFF2D86FF);
        }
    }

    /**
     * Observes the user-info update. Only on success is resultEvent posted under "select_school"
     * and the page finished. Otherwise the error is shown in a toast and the user stays on the
     * page and can pick again.
     */
    private void onSaveResult(BaseBean baseBean) {
        if(baseBean.isSuccess()) {
            LiveEventBus.get("select_school").post(resultEvent);
            finish();
        } else {
            ToastUtils.showLong((baseBean.getErrorInfo()));
        }
    }

    public static void start(Activity activity) {
        ActivityUtils.startActivitySafely(activity, new Intent(activity, SelectUserSchoolActivity.class));
    }

    /**
     * Ignored until the province response has arrived, because the city list comes from
     * addressResult. Setting a name here also makes the province tab clickable through its text
     * watcher.
     */
    @Override
    public void onProvinceSelected(Province province) {
        if(province != null && addressResult != null) {
            setTruncatedText(binding.provinceNameText, 6, province.getName());
            ViewUtil.visible(binding.cityItemLayout);
            resetTabColors(binding.cityNameText);
            ViewUtil.gone(getSideBar());
            //记录选择省份
            resultEvent.setProvince(province);
            getViewModel().loadCities(String.valueOf(province.getId()), addressResult.getCityList());
        }
    }

    /**
     * Passes the city id and the response's area list to loadAreas. showAreas then receives the
     * result.
     */
    @Override
    public void onCitySelected(City city) {
        if(city!= null && addressResult != null) {
            setTruncatedText(binding.cityNameText, 6, city.getName());
            //显示地方项
            ViewUtil.visible(binding.areasItemLayout);
            resetTabColors(binding.areasNameText);
            ViewUtil.gone(getSideBar());
            //记录选择城市
            resultEvent.setCity(city);
            getViewModel().loadAreas(String.valueOf(city.getId()), addressResult.getAreasList());
        }
    }

    /**
     * Null or empty content leaves the old text, so the tab keeps selectHint. For example, with
     * length 6 a 9-character name shows its first 6 characters followed by "...", while a
     * 6-character name is shown whole.
     */
    public void setTruncatedText(TextView textView, int length, String content) {
        if(TextUtil.isEmpty(content) || textView == null) {
            return;
        }
        if(content.length() > length) {
            String text = String.format("%s...", content.substring(0, length));
            textView.setText(text);
        } else {
            textView.setText(content);
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * resultEvent must exist before any selection callback runs, because those callbacks call its
     * setters directly.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarManager.getInstance().initStatusbar(this, R.color.app_white);
        binding.titleBar.titleText.setText("我的学校");
        resultEvent = new SelectSchoolResultEvent();
    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();
        observeViewModels();
    }

    /**
     * Each tab's text watcher ties that tab's clickability to whether its text is still
     * selectHint.
     */
    @Override
    public void initListener() {
        super.initListener();
        binding.titleBar.backButton.setOnClickListener(this);
        binding.provinceItemLayout.setOnClickListener(this);
        binding.cityItemLayout.setOnClickListener(this);
        binding.areasItemLayout.setOnClickListener(this);
        binding.provinceNameText.addTextChangedListener(new TextContentWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setViewClickable(s.toString(), binding.provinceItemLayout);
            }
        });
        binding.cityNameText.addTextChangedListener(new TextContentWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setViewClickable(s.toString(), binding.cityItemLayout);
            }
        });
        binding.areasNameText.addTextChangedListener(new TextContentWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setViewClickable(s.toString(), binding.areasItemLayout);
            }
        });
    }

    /**
     * The adapter holds currentItems itself, so the show and reset methods change that list in
     * place and call notifyDataSetChanged. They never create a new adapter.
     */
    @Override
    public void initViews(@NotNull View rootView) {
        initViewStyles();
        adapter = new SelectSchoolAdapter(currentItems);
        adapter.setOnSelectClickListener(this);
        getRecyclerView().setItemAnimator(null);
        layoutManager = new LinearLayoutManager(this);
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(adapter);
        getSideBar().setOnTouchingLetterChangedListener(letter -> scrollToLetter(letter));//索引移动监听
        initPageUiStatusManager(binding.commonPageStatus.pageStatusLayout, new OnLoadingAndRetryListener() {
            @Override
            public void onRetryViewShown(View view) {

            }
        });
    }

    /**
     * Opens the loading dialog that showSchools closes. Schools are requested by area id through
     * the ViewModel rather than read from addressResult.
     */
    @Override
    public void onAreasSelected(Areas areas) {
        if(areas != null && addressResult != null) {
            setTruncatedText(binding.areasNameText, 6, areas.getName());
            //记录选择地方
            resultEvent.setAreas(areas);
            //显示学校项
            ViewUtil.visible(binding.schoolItemLayout);
            resetTabColors(binding.schoolNameText);
            showLoadingDialog();
            getViewModel().loadSchools(areas.getId());
        }
    }

    /**
     * Builds the save request from every choice recorded in resultEvent. A level that was never
     * chosen leaves its fields unset. This method does not close the page; onSaveResult does that
     * after a successful update.
     */
    @Override
    public void onSchoolSelected(UserSchool school) {
        UserInfoResult infoResult  = new UserInfoResult();
        //记录选择学校
        resultEvent.setUserSchool(school);
        setTruncatedText(binding.schoolNameText, 6, school.getName());
        resetTabColors(null);
        //开始保存用户信息
        SelectSchoolResultEvent resultEvent = this.resultEvent;
        if(resultEvent!= null) {
            Province province = resultEvent.getProvince();
            if(province != null) {
                infoResult.setProvinceId(province.getId());
                infoResult.setProvinceName(province.getName());
            }
            City city = this.resultEvent.getCity();
            if(city != null) {
                infoResult.setCityId(city.getId());
                infoResult.setCityName(city.getName());
            }
            Areas areas = this.resultEvent.getAreas();
            if(areas!= null) {
                infoResult.setAreaId(areas.getId());
                infoResult.setAreaName(areas.getName());
            }
            //学校id值
            infoResult.setSchoolId(school.getId());
            infoResult.setSchoolName(school.getName());
        }
        userInfoViewModel.updateUserInfo(infoResult);
    }

    /**
     * The back button returns early without touching tab colors. A tab tap restores that level's
     * cached rows and then highlights that tab.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        AppCompatTextView currentTextView;
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.cl_province_item:
                resetToProvinces();
                currentTextView = binding.provinceNameText;
                break;
            case R.id.cl_city_item:
                resetToCities();
                currentTextView = binding.cityNameText;
                break;
            case R.id.cl_areas_item:
                resetToAreas();
                currentTextView = binding.areasNameText;
                break;
            default:
                return;
        }
        resetTabColors(currentTextView);
    }
}
