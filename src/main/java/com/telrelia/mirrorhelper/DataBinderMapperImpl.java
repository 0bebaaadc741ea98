/*
 * Maps layout resource ids to binding objects for the data-binding runtime. A layout id is first
 * turned into a local number from 1 to 28 through INTERNAL_LAYOUT_ID_LOOKUP; the switch on that
 * number checks the root view's tag before building the binding, and an unknown layout id gives
 * null. getLayoutId goes the other way, from a tag string back to the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names the BR variable ids. The two tables and the
 * switch must list the same 28 layouts, and the BR names must match the BR constants.
 */
package com.telrelia.mirrorhelper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telrelia.mirrorhelper.databinding.*;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

/**
 * The app's binding mapper, written by hand in the shape of the generated one: it makes the binding of
 * each data-binding layout from its root view, whose tag must be "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout isn't handled here.
   */
  private static final int LAYOUT_ACTIVITYBWELCOME = 1;
  private static final int LAYOUT_ACTIVITYCAST = 2;
  private static final int LAYOUT_ACTIVITYCODE = 3;
  private static final int LAYOUT_ACTIVITYCOLLECT = 4;
  private static final int LAYOUT_ACTIVITYCONTROL = 5;
  private static final int LAYOUT_ACTIVITYDEVICE = 6;
  private static final int LAYOUT_ACTIVITYFEEDBACK = 7;
  private static final int LAYOUT_ACTIVITYLIVE = 8;
  private static final int LAYOUT_ACTIVITYLIVESEARCH = 9;
  private static final int LAYOUT_ACTIVITYLOGIN = 10;
  private static final int LAYOUT_ACTIVITYMAIN = 11;
  private static final int LAYOUT_ACTIVITYMEDIA = 12;
  private static final int LAYOUT_ACTIVITYNEWGUIEPAY = 13;
  private static final int LAYOUT_ACTIVITYNEWWELCOME = 14;
  private static final int LAYOUT_ACTIVITYSCAN = 15;
  private static final int LAYOUT_ACTIVITYSETTING = 16;
  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 17;
  private static final int LAYOUT_ACTIVITYVIP = 18;
  private static final int LAYOUT_ACTIVITYVIP1 = 19;
  private static final int LAYOUT_ACTIVITYWEB = 20;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 21;
  private static final int LAYOUT_ACTIVITYWELCOME = 22;
  private static final int LAYOUT_FRAGMENTCHANNEL = 23;
  private static final int LAYOUT_FRAGMENTINDEX = 24;
  private static final int LAYOUT_FRAGMENTMINE = 25;
  private static final int LAYOUT_FRAGMENTNOTES = 26;
  private static final int LAYOUT_FRAGMENTNOTESLIST = 27;
  /**
   * The highest local number, 28, equals the count of layouts and the starting capacity of both
   * lookup tables.
   */
  private static final int LAYOUT_FRAGMENTROUND = 28;

  /**
   * Keyed by R.layout id, with the local number as the value. It is filled once in the static
   * block and only read afterwards; capacity 28 holds every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs a resource id with its local constant. Adding a layout needs an entry here, a
    // case in the switch and a tag entry in InnerLayoutIdLookup, or the new layout silently yields
    // null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_bwelcome, LAYOUT_ACTIVITYBWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_cast, LAYOUT_ACTIVITYCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_code, LAYOUT_ACTIVITYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_control, LAYOUT_ACTIVITYCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_device, LAYOUT_ACTIVITYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_live_search, LAYOUT_ACTIVITYLIVESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_media, LAYOUT_ACTIVITYMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_new_guie_pay, LAYOUT_ACTIVITYNEWGUIEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_new_welcome, LAYOUT_ACTIVITYNEWWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_vip1, LAYOUT_ACTIVITYVIP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.fragment_channel, LAYOUT_FRAGMENTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.fragment_notes, LAYOUT_FRAGMENTNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.fragment_notes_list, LAYOUT_FRAGMENTNOTESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrelia.mirrorhelper.R.layout.fragment_round, LAYOUT_FRAGMENTROUND);
  }

  /**
   * Takes the inflated root view and its layout resource id, and returns a new binding built on
   * that view. It returns null when the layout is absent from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_live_search gives 9, while an id never put above gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Returning null for 0 tells the data-binding runtime that this mapper doesn't know the
    // layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root of a layout in the table must carry its tag. A null tag means the view wasn't
      // inflated from such a layout, so this fails loudly instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns or throws, and the table only produces the numbers 1 to 28, all
      // of which have a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBWELCOME: {
          // The literal sits on the left of equals, so a tag that isn't a String simply fails the
          // test and reaches the throw rather than causing a ClassCastException.
          if ("layout/activity_bwelcome_0".equals(tag)) {
            return new ActivityBwelcomeBinding(component, view);
          }
          // A known layout id with the wrong tag throws and quotes the received tag, for example a
          // view tagged "layout/activity_cast_0" passed in with activity_bwelcome's id.
          throw new IllegalArgumentException("The tag for activity_bwelcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAST: {
          if ("layout/activity_cast_0".equals(tag)) {
            return new ActivityCastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCODE: {
          if ("layout/activity_code_0".equals(tag)) {
            return new ActivityCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECT: {
          if ("layout/activity_collect_0".equals(tag)) {
            return new ActivityCollectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTROL: {
          if ("layout/activity_control_0".equals(tag)) {
            return new ActivityControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICE: {
          if ("layout/activity_device_0".equals(tag)) {
            return new ActivityDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // Every case follows the same rule: the tag must be exactly "layout/" plus the layout
          // file name plus "_0", the same string registered in InnerLayoutIdLookup.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVESEARCH: {
          // The tag keeps the underscores of the two-word layout name, as in
          // "layout/activity_live_search_0".
          if ("layout/activity_live_search_0".equals(tag)) {
            return new ActivityLiveSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // ActivityMainBindingImpl is built here instead of ActivityMainBinding. The same holds
            // for activity_media, activity_new_guie_pay, activity_vip, activity_vip1, activity_web
            // and every fragment layout except fragment_channel.
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIA: {
          if ("layout/activity_media_0".equals(tag)) {
            return new ActivityMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWGUIEPAY: {
          // "guie" is kept as it stands in the layout name; the tag must match it letter for
          // letter.
          if ("layout/activity_new_guie_pay_0".equals(tag)) {
            return new ActivityNewGuiePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_guie_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWELCOME: {
          if ("layout/activity_new_welcome_0".equals(tag)) {
            return new ActivityNewWelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP1: {
          // activity_vip1 is a layout of its own with its own local number, 19. Because the
          // comparison is exact, a view tagged "layout/activity_vip_0" is rejected here.
          if ("layout/activity_vip1_0".equals(tag)) {
            return new ActivityVip1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          // activity_web_view and activity_web are separate layouts (21 and 20) with separate
          // bindings, so swapping their ids makes the tag check throw.
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNEL: {
          if ("layout/fragment_channel_0".equals(tag)) {
            // fragment_channel is the only fragment layout built from its plain binding class
            // rather than an Impl class.
            return new FragmentChannelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDEX: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new FragmentIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTES: {
          if ("layout/fragment_notes_0".equals(tag)) {
            return new FragmentNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTESLIST: {
          if ("layout/fragment_notes_list_0".equals(tag)) {
            // fragment_notes_list and fragment_notes are separate layouts (27 and 26). Each tag
            // must carry its full name.
            return new FragmentNotesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notes_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUND: {
          if ("layout/fragment_round_0".equals(tag)) {
            return new FragmentRoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_round is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Always returns null, so a layout inflated as several root views never gets a binding from this
   * mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // no layout here has a merge root
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id. It returns 0 for an unknown or null
   * tag, the same 0-means-missing convention that getDataBinder uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 at once, without a lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag that isn't registered gives null from the map, which becomes 0 here; unboxing that
    // null directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a BR id, for example 2 gives "vm". Any id other than 0, 1 or 2
   * gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: its table is built on the first call to convertBrIdToString, not when the mapper
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3, one slot for each BR id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The keys must equal BR._all, BR.click and BR.vm (0, 1 and 2), or names and ids fall out of
      // step.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Same lazy holder pattern for the tag-to-layout table; the first getLayoutId call fills it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // These are the same tag strings the switch compares, for example "layout/activity_vip1_0"
      // maps to R.layout.activity_vip1. A tag that is misspelled here but correct in the switch
      // makes getLayoutId return 0 for that layout.
      sKeys.put("layout/activity_bwelcome_0", com.telrelia.mirrorhelper.R.layout.activity_bwelcome);
      sKeys.put("layout/activity_cast_0", com.telrelia.mirrorhelper.R.layout.activity_cast);
      sKeys.put("layout/activity_code_0", com.telrelia.mirrorhelper.R.layout.activity_code);
      sKeys.put("layout/activity_collect_0", com.telrelia.mirrorhelper.R.layout.activity_collect);
      sKeys.put("layout/activity_control_0", com.telrelia.mirrorhelper.R.layout.activity_control);
      sKeys.put("layout/activity_device_0", com.telrelia.mirrorhelper.R.layout.activity_device);
      sKeys.put("layout/activity_feedback_0", com.telrelia.mirrorhelper.R.layout.activity_feedback);
      sKeys.put("layout/activity_live_0", com.telrelia.mirrorhelper.R.layout.activity_live);
      sKeys.put("layout/activity_live_search_0", com.telrelia.mirrorhelper.R.layout.activity_live_search);
      sKeys.put("layout/activity_login_0", com.telrelia.mirrorhelper.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.telrelia.mirrorhelper.R.layout.activity_main);
      sKeys.put("layout/activity_media_0", com.telrelia.mirrorhelper.R.layout.activity_media);
      sKeys.put("layout/activity_new_guie_pay_0", com.telrelia.mirrorhelper.R.layout.activity_new_guie_pay);
      sKeys.put("layout/activity_new_welcome_0", com.telrelia.mirrorhelper.R.layout.activity_new_welcome);
      sKeys.put("layout/activity_scan_0", com.telrelia.mirrorhelper.R.layout.activity_scan);
      sKeys.put("layout/activity_setting_0", com.telrelia.mirrorhelper.R.layout.activity_setting);
      sKeys.put("layout/activity_video_play_0", com.telrelia.mirrorhelper.R.layout.activity_video_play);
      sKeys.put("layout/activity_vip_0", com.telrelia.mirrorhelper.R.layout.activity_vip);
      sKeys.put("layout/activity_vip1_0", com.telrelia.mirrorhelper.R.layout.activity_vip1);
      sKeys.put("layout/activity_web_0", com.telrelia.mirrorhelper.R.layout.activity_web);
      sKeys.put("layout/activity_web_view_0", com.telrelia.mirrorhelper.R.layout.activity_web_view);
      sKeys.put("layout/activity_welcome_0", com.telrelia.mirrorhelper.R.layout.activity_welcome);
      sKeys.put("layout/fragment_channel_0", com.telrelia.mirrorhelper.R.layout.fragment_channel);
      sKeys.put("layout/fragment_index_0", com.telrelia.mirrorhelper.R.layout.fragment_index);
      sKeys.put("layout/fragment_mine_0", com.telrelia.mirrorhelper.R.layout.fragment_mine);
      sKeys.put("layout/fragment_notes_0", com.telrelia.mirrorhelper.R.layout.fragment_notes);
      sKeys.put("layout/fragment_notes_list_0", com.telrelia.mirrorhelper.R.layout.fragment_notes_list);
      sKeys.put("layout/fragment_round_0", com.telrelia.mirrorhelper.R.layout.fragment_round);
    }
  }
}
