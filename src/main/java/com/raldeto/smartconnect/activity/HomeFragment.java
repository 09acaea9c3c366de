/*
 * Shows the home screen for the connected headset: a title, the battery level, a headset picture
 * and a strip of icons for the other models. On the full layout it also shows toggles and panels
 * for the smart button and smart app features. onCreateView reads the headset name and picks one
 * of three layouts by it; onActivityCreated then calls bindViews, which looks up only the views
 * that layout has and ends with refreshUi. refreshUi paints the views from the saved preferences
 * and may launch the chosen smart app once. The two checkbox listeners and onClick write
 * preferences or open other screens through MainActivity.showFragment, and they share
 * smartButtonMode and the package-visible views.
 */
package com.raldeto.smartconnect.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.camera.Camera;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.settings.HeadsetModels;
import com.raldeto.smartconnect.utils.DebugLog;

public class HomeFragment extends Fragment implements View.OnClickListener
{
    private ImageView batteryIcon, headsetIcon, widgetInfoIcon, smartAppLogo, smartButtonLogo;
    private TextView topTitle, batteryText;
    private CheckBox buttonControl, appControl;
    /**
     * Package-visible so ButtonControlListener and AppControlListener can recolour these views.
     * They are bound only for the full layout, so they stay null on the mono and special layouts.
     */
    ImageView cameraSettingButton;
    TextView smartAppName, cameraModeText, smartModeText;
    private Button userGuideButton;
    private RelativeLayout cameraPanel, smartAppPanel;
    /**
     * Set in onCreateView and read by bindViews, so onCreateView must run first; refreshUi
     * overwrites it from the preference.
     */
    private String headsetName;
    /**
     * One slot per icon in the other-models strip. refreshUi fills slots 0 through
     * ICON_IMAGES.length-2, so ICON_IMAGES may hold at most 19 entries.
     */
    private ImageView[] headsetItems = new ImageView[18];
    /**
     * Selects the hardware button action as used in refreshUi and onClick: 0 camera, 1 Facebook, 2
     * text to speech, 3 a chosen app. It is loaded in refreshUi and also read by
     * ButtonControlListener.
     */
    int smartButtonMode;

    /**
     * These are built by the field initialisers, before any view exists, and are only attached
     * once bindViews finds the checkboxes.
     */
    private CompoundButton.OnCheckedChangeListener buttonControlListener = new ButtonControlListener(this);
    private CompoundButton.OnCheckedChangeListener appControlListener = new AppControlListener(this);

    /**
     * Looks up views in the layout that onCreateView chose, using the same model split. Views
     * missing from the mono and special layouts come back null from findViewById, and calling
     * setOnClickListener on them would throw.
     */
    private void bindViews()
    {
        topTitle = (TextView)getView().findViewById(R.id.top_title);
        batteryIcon = (ImageView)getView().findViewById(R.id.battery_icon);
        headsetIcon = (ImageView)getView().findViewById(R.id.headset_iv);
        widgetInfoIcon = (ImageView)getView().findViewById(R.id.widget_info);
        batteryText = (TextView)getView().findViewById(R.id.battery_string);
        // The strip slots are bound before the model check, so every layout is expected to contain
        // all 18 slot ids.
        headsetItems[0] = (ImageView)getView().findViewById(R.id.mHeadset_item0);
        headsetItems[1] = (ImageView)getView().findViewById(R.id.mHeadset_item1);
        headsetItems[2] = (ImageView)getView().findViewById(R.id.mHeadset_item2);
        headsetItems[3] = (ImageView)getView().findViewById(R.id.mHeadset_item3);
        headsetItems[4] = (ImageView)getView().findViewById(R.id.mHeadset_item4);
        headsetItems[5] = (ImageView)getView().findViewById(R.id.mHeadset_item5);
        headsetItems[6] = (ImageView)getView().findViewById(R.id.mHeadset_item6);
        headsetItems[7] = (ImageView)getView().findViewById(R.id.mHeadset_item7);
        headsetItems[8] = (ImageView)getView().findViewById(R.id.mHeadset_item8);
        headsetItems[9] = (ImageView)getView().findViewById(R.id.mHeadset_item9);
        headsetItems[10] = (ImageView)getView().findViewById(R.id.mHeadset_item10);
        headsetItems[11] = (ImageView)getView().findViewById(R.id.mHeadset_item11);
        headsetItems[12] = (ImageView)getView().findViewById(R.id.mHeadset_item12);
        headsetItems[13] = (ImageView)getView().findViewById(R.id.mHeadset_item13);
        headsetItems[14] = (ImageView)getView().findViewById(R.id.mHeadset_item14);
        headsetItems[15] = (ImageView)getView().findViewById(R.id.mHeadset_item15);
        headsetItems[16] = (ImageView)getView().findViewById(R.id.mHeadset_item16);
        headsetItems[17] = (ImageView)getView().findViewById(R.id.mHeadset_item17);

        widgetInfoIcon.setOnClickListener(this);
        // The outer test separates the two mono models and the inner test the five special models;
        // any other name gets the full wiring.
        if (!headsetName.equalsIgnoreCase("VoiceClip 1100") && !headsetName.equalsIgnoreCase("MyVoice 1000"))
        {
            if (!headsetName.equalsIgnoreCase("VoiceClip 3100") && !headsetName.equalsIgnoreCase("MyVoice 2010")
                && !headsetName.equalsIgnoreCase("MyVoice 1100") && !headsetName.equalsIgnoreCase("VoiceClip 6100")
                && !headsetName.equalsIgnoreCase("MusicBand Signature"))
            {
                cameraPanel = (RelativeLayout)getView().findViewById(R.id.camera_panel);
                smartAppPanel = (RelativeLayout)getView().findViewById(R.id.smart_app_panel);
                smartAppLogo = (ImageView)getView().findViewById(R.id.smart_app_logo);
                cameraSettingButton = (ImageView)getView().findViewById(R.id.home_camera_setting_btn);
                smartButtonLogo = (ImageView)getView().findViewById(R.id.smart_button_logo);
                smartAppName = (TextView)getView().findViewById(R.id.smart_app_name);
                smartModeText = (TextView)getView().findViewById(R.id.smart_mode);
                buttonControl = (CheckBox)getView().findViewById(R.id.button_control);
                appControl = (CheckBox)getView().findViewById(R.id.app_control);
                cameraModeText = (TextView)getView().findViewById(R.id.camera_mode);
                userGuideButton = (Button)getView().findViewById(R.id.user_guide_btn);
                userGuideButton.setOnClickListener(this);
                cameraSettingButton.setOnClickListener(this);
                cameraPanel.setOnClickListener(this);
                smartAppPanel.setOnClickListener(this);
                // The listeners are attached before refreshUi calls setChecked. Restoring a true
                // state therefore calls them, rewriting the same preference and, for the button,
                // calling registerMediaButton.
                buttonControl.setOnCheckedChangeListener(buttonControlListener);
                appControl.setOnCheckedChangeListener(appControlListener);
            }
			else
			{
				// Special models have no smart panels, so only the user guide button is bound.
				userGuideButton = (Button)getView().findViewById(R.id.user_guide_btn);
				userGuideButton.setOnClickListener(this);
			}
        }
		else
		{
			userGuideButton = (Button)getView().findViewById(R.id.user_guide_btn);
			userGuideButton.setOnClickListener(this);
		}
        // For headsetModel 1 the guide button shows a settings image, matching onClick, which
        // opens GaiaSettingFragment for that model.
        if (MainActivity.headsetModel == 1)
        {
            userGuideButton.setBackgroundResource(R.drawable.setting);
        }
        // Must come last, since refreshUi uses every view bound above.
        refreshUi();
    }

    /**
     * Paints the views from preferences. The smart-feature part runs only for names outside the
     * same seven-name list that bindViews checks, so it stays away from the views left null on the
     * mono and special layouts.
     */
    private void refreshUi()
    {
        Drawable d;
        ComponentName c;
        updateBattery();
        // Re-read so the title and model checks follow the current preference.
        headsetName = AppUtils.getStringPref(getActivity(), "headsetName");
        topTitle.setText(headsetName);
        String packageName = AppUtils.getStringPref(getActivity(),"package_name");
        if (!headsetName.equalsIgnoreCase("VoiceClip 1100") && !headsetName.equalsIgnoreCase("MyVoice 1000") &&
                !headsetName.equalsIgnoreCase("VoiceClip 3100") && !headsetName.equalsIgnoreCase("MyVoice 2010") &&
                !headsetName.equalsIgnoreCase("MyVoice 1100") && !headsetName.equalsIgnoreCase("VoiceClip 6100") &&
                !headsetName.equalsIgnoreCase("MusicBand Signature"))
        {
            boolean buttonState = AppUtils.getBooleanPref(getActivity(), "smart_button");
            boolean appState = AppUtils.getBooleanPref(getActivity(), "smart_app");
            // An empty package name means no smart app has been chosen, so the logo and name keep
            // their layout defaults.
            if (!"".equals(packageName))
            {
                PackageManager packageManager = getActivity().getPackageManager();
                d = null;
                try
                {
                    c = new ComponentName(packageName, AppUtils.getStringPref(getActivity(), "class_name"));
                    // If the app or activity is gone, the lookup throws, d stays null and
                    // setImageDrawable(null) clears the logo.
                    d = packageManager.getActivityIcon(c);
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
                smartAppLogo.setImageDrawable(d);

                smartAppName.setText(AppUtils.getStringPref(getActivity(), "app_name"));
                // Blue is rgb(0, 110, 199) when the toggle is on and grey is rgb(179, 181, 183)
                // when it is off; the listeners use the same pair.
                if (appState)
                {
                    smartAppName.setTextColor(Color.rgb(0, 110, 199));
                }
				else
				{
                    smartAppName.setTextColor(Color.rgb(179, 181, 183));
                }
            }
            // Kept in the field so ButtonControlListener and onClick act on the mode painted here.
            smartButtonMode = AppUtils.getIntPrefOrZero(getActivity(), "smart_button_mode");
            if (smartButtonMode == 0)
            {
                cameraModeText.setVisibility(View.VISIBLE);
                // The stored mode is a radio button id, compared against the two camera ids. A
                // value matching neither, such as -1, leaves the label text and Camera.mQuickMode
                // unchanged.
                int mode = AppUtils.getIntPref(getActivity(), "camera_mode");
                if (R.id.camera_Single == mode && -1 != mode)
                {
                    cameraModeText.setText(getResources().getString(R.string.home_camera_mode1));
                    // Camera.mQuickMode is a static flag: single shot sets it false and continuous
                    // sets it true.
                    Camera.mQuickMode = false;
                }
				else if (R.id.camera_Continous == mode && -1 != mode)
				{
                    cameraModeText.setText(getResources().getString(R.string.home_camera_mode2));
                    Camera.mQuickMode = true;
                }
                smartModeText.setText(getResources().getString(R.string.home_camera));
                smartButtonLogo.setImageResource(R.drawable.camera);
                if (buttonState)
                {
                    cameraModeText.setTextColor(Color.rgb(0, 110, 199));
                }
				else
				{
                    cameraModeText.setTextColor(Color.rgb(179, 181, 183));
                }
            }
			else if (smartButtonMode == 1)
			{
                // Every non-camera mode hides the camera mode label, which is why
                // ButtonControlListener recolours that label only in mode 0.
                cameraModeText.setVisibility(View.GONE);
                smartModeText.setText(getResources().getString(R.string.function_facebook2));
                smartButtonLogo.setImageResource(R.drawable.fecebook_icon);
            }
			else if (smartButtonMode == 2)
			{
                cameraModeText.setVisibility(View.GONE);
                smartModeText.setText(getResources().getString(R.string.function_tts));
                smartButtonLogo.setImageResource(R.drawable.time_icon);
            }
			else if (smartButtonMode == 3)
			{
                cameraModeText.setVisibility(View.GONE);
                // Mode 3 keeps its app under separate keys with a _button suffix, apart from the
                // smart app's keys.
                String pkgName = AppUtils.getStringPref(getActivity(), "package_name_button");
                if (!"".equals(pkgName))
                {
                    PackageManager packageManager = getActivity().getPackageManager();
                    d = null;
                    try
                    {
                        c = new ComponentName(pkgName, AppUtils.getStringPref(getActivity(), "class_name_button"));
                        d = packageManager.getActivityIcon(c);
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    smartButtonLogo.setImageDrawable(d);
                    smartModeText.setText(AppUtils.getStringPref(getActivity(), "app_name_button"));
                }
				else
				{
                    // No app has been picked for the button yet, so the generic label and default
                    // icon are shown.
                    smartModeText.setText(getResources().getString(R.string.home_user));
                    smartButtonLogo.setImageResource(R.drawable.default_icon);
                }
            }
            // Applies to every mode, including values outside 0-3, which keep the logo and mode
            // label from the layout.
            if (buttonState)
            {
                smartModeText.setTextColor(Color.rgb(0, 110, 199));
                cameraSettingButton.setImageResource(R.drawable.home_setting_enable);
            }
			else
			{
                smartModeText.setTextColor(Color.rgb(179, 181, 183));
                cameraSettingButton.setImageResource(R.drawable.home_setting);
            }
            // setChecked notifies the listeners only when the state changes, so a false preference
            // on an unchecked box triggers nothing.
            buttonControl.setChecked(buttonState);
            appControl.setChecked(appState);
            // Launches the chosen app only while "itech_boot_app" is false, then sets the flag, so
            // later refreshes do not relaunch it. This step is skipped when the smart app is off
            // or none is chosen.
            if (appState && !"".equals(packageName))
            {
                if (!AppUtils.getBooleanPref(getActivity(), "itech_boot_app"))
                {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                    // the chosen app may have been uninstalled
                    if (intent != null)
                    {
                        startActivity(intent);
                    }
                }
                AppUtils.setBooleanPref(getActivity(), "itech_boot_app", true);
            }
        }
        // This local re-read shadows the field, and this part runs for every model.
        String headsetName = AppUtils.getStringPref(getActivity(), "headsetName");
        for (int i=0; i<HeadsetModels.MODEL_NAMES.length; i++)
        {
            // There is no break, so if names repeat the last match wins; with no match, the
            // layout's picture stays.
            if (headsetName.equalsIgnoreCase(HeadsetModels.MODEL_NAMES[i]))
            {
                headsetIcon.setImageResource(HeadsetModels.HEADSET_IMAGES[i]);
            }
        }
        // skip the icon slot that belongs to the connected headset
        for (int i=0, j =0; i<HeadsetModels.ICON_IMAGES.length-1; i++)
        {
            // For the skip to hide the right icon, MODEL_NAMES[i] and ICON_IMAGES[i] must describe
            // the same model. Example: with the connected model at index 2, slots 0, 1, 2, 3 get
            // icons 0, 1, 3, 4. The loop fills ICON_IMAGES.length-1 slots, so j ends at the last
            // icon index.
            if(headsetName.equalsIgnoreCase(HeadsetModels.MODEL_NAMES[i])){
                if(j<HeadsetModels.ICON_IMAGES.length-1)
                {
                    j++;
                }
            }
            DebugLog.logInfo("mHeadset_item set:" + i);
            headsetItems[i].setImageResource(HeadsetModels.ICON_IMAGES[j]);
            j++;
        }
    }

    /**
     * Shows the level stored under "battery_percent" with any % sign removed, adding 10 before
     * choosing the icon and text. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void updateBattery()
    {
        String battery = AppUtils.getStringPref(getActivity(), "battery_percent");
        int percent;
        String result;
        int batteryResource = R.drawable.battery_high_icon;

        if(!"".equals(battery))
        {
            percent = Integer.parseInt(battery.replace("%", ""));
            // Example: "45%" becomes 55, which falls in 31-70 and shows the middle icon and "55%".
            // A stored value above 90 exceeds 100, matches no branch and keeps the high icon.
            percent +=10;

            if(percent>70 && percent<=100)
            {
                batteryResource = R.drawable.battery_high_icon;
            }
            else if(percent>30 && percent<=70)
            {
                batteryResource = R.drawable.battery_middle_icon;
            }
            else if(percent<=30)
            {
                batteryResource = R.drawable.battery_low_icon;
            }
            batteryIcon.setImageResource(batteryResource);
            result = percent+"%";
            String text = getString(R.string.bluetooth_headset_battery) + result;
            batteryText.setText(text);
        }
        else
        {
            // With no stored level the text reads 100% and the icon keeps its layout image.
            String text = getString(R.string.bluetooth_headset_battery) + "100%";
            batteryText.setText(text);
        }
    }

    /**
     * bindViews needs getView(), so it runs here, after onCreateView has returned the layout and
     * set headsetName.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        DebugLog.logError("HomeActivity(onActivityCreated)");
        bindViews();
    }

    @Override
    public void onClick(View view)
    {
        // Read once for the cases gated on the smart button; the setting button and camera panel
        // do nothing while it is off.
        boolean buttonState = AppUtils.getBooleanPref(getActivity(), "smart_button");
        switch (view.getId())
        {
            case R.id.home_camera_setting_btn:
                if (buttonState)
                {
                    // Opens camera settings, Facebook settings, the system TTS settings action or
                    // the app list for the button's app; any other mode does nothing.
                    switch (smartButtonMode)
                    {
                        case 0:
                        {
                            MainActivity.showFragment(new CameraSettingFragment(), "cameraSetting");
                            break;
                        }
                        case 1:
                        {
                            MainActivity.showFragment(new FacebookSettingFragment(), "facebookSettingActivity");
                            break;
                        }
                        case 2:
                        {
                            startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
                            break;
                        }
                        case 3:
                        {
                            // Passes the stored button class name and the "smart_button" source
                            // tag to the app list fragment.
                            Bundle bundle = new Bundle();
                            String pkgName = AppUtils.getStringPref(getActivity(), "class_name_button");
                            bundle.putString("packageName",pkgName);
                            bundle.putString("from","smart_button");
                            AppListActivity appListActivity = new AppListActivity();
                            appListActivity.setArguments(bundle);
                            MainActivity.showFragment(appListActivity, "appListActivity");
                            break;
                        }
                    }
                }
                break;
            case R.id.smart_app_panel:
                // The smart app panel opens the app list only while the smart app toggle is on,
                // tagged "smart_app".
                boolean appState = AppUtils.getBooleanPref(getActivity(), "smart_app");
                if (appState)
                {
                    Bundle bundle = new Bundle();
                    String pkgName = AppUtils.getStringPref(getActivity(), "class_name");
                    bundle.putString("packageName",pkgName);
                    bundle.putString("from","smart_app");
                    AppListActivity appListActivity = new AppListActivity();
                    appListActivity.setArguments(bundle);
                    MainActivity.showFragment(appListActivity, "appListActivity");
                }
                break;
            case R.id.camera_panel:
                if (buttonState)
                {
                    MainActivity.showFragment(new FunctionSettingFragment(), "defaultfunctionActivity");
                }
                break;
            case R.id.widget_info:
                MainActivity.showFragment(new TipsFragment(), "tipsActivity");
                break;
            case R.id.user_guide_btn:
                // Sent on every user guide click, before the model check.
                getActivity().sendBroadcast(new Intent("com.raldeto.btheadset.HIDE_TEXT"));
                Context context = getActivity().getApplicationContext();
                PackageManager manager = context.getPackageManager();
                String packageName = context.getPackageName();

                if (MainActivity.headsetModel == 1)
                {
                    MainActivity.showFragment(new GaiaSettingFragment(), "gaiaSetting");
                }
				else
				{
                    // Falls back to "not available" when looking up this app's own package throws.
                    String version = "not available";
                    try
                    {
                        PackageInfo pInfo = manager.getPackageInfo(packageName, 0);
                        version = "ExampleCo SMART Connect V" + pInfo.versionName;
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT).create();
                    alertDialog.setTitle(R.string.menu_version);
                    alertDialog.setMessage(version);
                    // VersionDialogListener runs no code, so pressing OK just closes the dialog.
                    alertDialog.setButton("OK", new VersionDialogListener(this));
                    alertDialog.setIcon(R.drawable.ic_launcher);
                    alertDialog.show();
                }
                break;
        }
    }

    /**
     * Sends the control broadcast with cmd 1 each time the view is built. It stores headsetName
     * and inflates the mono, special or full layout by model name, and bindViews relies on this
     * same split.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DebugLog.logError("HomeActivity(onCreateView)");
        Intent intent = new Intent("com.raldeto.btheadset.control").putExtra("cmd", 1);
        getActivity().sendBroadcast(intent);

        headsetName = AppUtils.getStringPref(getActivity(), "headsetName");
        if (headsetName.equalsIgnoreCase("VoiceClip 1100") || headsetName.equalsIgnoreCase("MyVoice 1000"))
        {
            return inflater.inflate(R.layout.activity_mono_home, container, false);
        }
        else
        {
            if (headsetName.equalsIgnoreCase("VoiceClip 3100") || headsetName.equalsIgnoreCase("MyVoice 2010") ||
                    headsetName.equalsIgnoreCase("MyVoice 1100") || headsetName.equalsIgnoreCase("VoiceClip 6100") ||
                    headsetName.equalsIgnoreCase("MusicBand Signature"))
            {
                return inflater.inflate(R.layout.activity_special_home, container, false);
            }
			else
			{
                return inflater.inflate(R.layout.activity_home, container, false);
            }
        }
    }
}
