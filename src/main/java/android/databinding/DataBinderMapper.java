/*
 * Maps Android layout resource ids to the binding classes that attach to them, and maps view tag
 * strings back to those layout ids. A caller first turns a root view's tag into a layout id with
 * getLayoutId, then passes that id with the view to getDataBinder, which calls the matching
 * binding class's static bind method. Both lookups cover the same list of layouts, so a layout
 * added to one switch must also be added to the other. convertBrIdToString resolves a numeric
 * binding id to its key through a small static array. The class keeps no per-instance state, so
 * one instance can serve every lookup.
 */
package android.databinding;

import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.databinding.AccoutSaftSalemanLayoutBinding;
import com.brinenor.aenterprise.databinding.ActivityAccountBinding;
import com.brinenor.aenterprise.databinding.ActivityAddidcardLayoutBinding;
import com.brinenor.aenterprise.databinding.ActivityAddrealestateLayoutBinding;
import com.brinenor.aenterprise.databinding.ActivityCameraBinding;
import com.brinenor.aenterprise.databinding.ActivityDhlyRecordBinding;
import com.brinenor.aenterprise.databinding.ActivityEvidenceDetailBinding;
import com.brinenor.aenterprise.databinding.ActivityForgetBinding;
import com.brinenor.aenterprise.databinding.ActivityInstrumentConnectBinding;
import com.brinenor.aenterprise.databinding.ActivityInstrumentLayoutBinding;
import com.brinenor.aenterprise.databinding.ActivityLiverecordingBinding;
import com.brinenor.aenterprise.databinding.ActivityMainBinding;
import com.brinenor.aenterprise.databinding.ActivityModifyPasswordLayoutBinding;
import com.brinenor.aenterprise.databinding.ActivityPlaymusicBinding;
import com.brinenor.aenterprise.databinding.ActivityRegistBinding;
import com.brinenor.aenterprise.databinding.ActivityScreenRecordBinding;
import com.brinenor.aenterprise.databinding.ActivitySettingLayoutBinding;
import com.brinenor.aenterprise.databinding.ActivityVoiceDetailBinding;
import com.brinenor.aenterprise.databinding.AddParticipantLayoutBinding;
import com.brinenor.aenterprise.databinding.AddParticipantTableLayoutBinding;
import com.brinenor.aenterprise.databinding.AddPersonLayoutBinding;
import com.brinenor.aenterprise.databinding.AddWillVideoLayoutBinding;
import com.brinenor.aenterprise.databinding.AddWitnessesLayoutBinding;
import com.brinenor.aenterprise.databinding.ApplyFormboileBinding;
import com.brinenor.aenterprise.databinding.AvtivityRealestateLayoutBinding;
import com.brinenor.aenterprise.databinding.BindFragmentBinding;
import com.brinenor.aenterprise.databinding.CheckParticipantLayoutBinding;
import com.brinenor.aenterprise.databinding.EnterpriseLayoutBinding;
import com.brinenor.aenterprise.databinding.EvidenceFragmentBinding;
import com.brinenor.aenterprise.databinding.HomeFragmentBinding;
import com.brinenor.aenterprise.databinding.LoginActivityBinding;
import com.brinenor.aenterprise.databinding.MineFragmentBinding;
import com.brinenor.aenterprise.databinding.ModifyPersonLayoutBinding;
import com.brinenor.aenterprise.databinding.PayTeseamentLayoutBinding;
import com.brinenor.aenterprise.databinding.PersionManagerLayoutBinding;
import com.brinenor.aenterprise.databinding.ProfessioalLayoutBinding;
import com.brinenor.aenterprise.databinding.SelectParticipantLayoutBinding;
import com.brinenor.aenterprise.databinding.SelectWillLayoutBinding;
import com.brinenor.aenterprise.databinding.ShoppingCreateLayoutBinding;
import com.brinenor.aenterprise.databinding.TestamentDetailLayoutBinding;
import com.brinenor.aenterprise.databinding.TestamentcreateLayoutBinding;
import com.brinenor.aenterprise.databinding.VedioAskListLayoutBinding;
import com.brinenor.aenterprise.databinding.YdApplyforLayoutBinding;

/**
 * Stateless dispatcher: every method reads only its arguments, the R.layout constants and the
 * static key array, so results depend on nothing but the input.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by layout id and lets that class's static bind build the binding from
   * the already inflated view, passing the component through unchanged. The id usually comes from
   * getLayoutId, so the two switches must list the same layouts.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each R.layout value is a case label, so the switch needs them as compile-time constants, and
    // two layouts sharing one id would not compile. Each case returns directly, so no fall-through
    // between cases can occur.
    switch(layoutId) {
      // The cases keep the order of the import list. A new layout needs its import, a case here
      // and a matching tag case in getLayoutId.
      case  R.layout.accout_saft_saleman_layout:
        return AccoutSaftSalemanLayoutBinding.bind(view, bindingComponent);
      case  R.layout.activity_account:
        return ActivityAccountBinding.bind(view, bindingComponent);
      case  R.layout.activity_addidcard_layout:
        return ActivityAddidcardLayoutBinding.bind(view, bindingComponent);
      case  R.layout.activity_addrealestate_layout:
        return ActivityAddrealestateLayoutBinding.bind(view, bindingComponent);
      case  R.layout.activity_camera:
        return ActivityCameraBinding.bind(view, bindingComponent);
      case  R.layout.activity_dhly_record:
        return ActivityDhlyRecordBinding.bind(view, bindingComponent);
      case  R.layout.activity_evidence_detail:
        return ActivityEvidenceDetailBinding.bind(view, bindingComponent);
      case  R.layout.activity_forget:
        return ActivityForgetBinding.bind(view, bindingComponent);
      case  R.layout.activity_instrument_connect:
        return ActivityInstrumentConnectBinding.bind(view, bindingComponent);
      case  R.layout.activity_instrument_layout:
        return ActivityInstrumentLayoutBinding.bind(view, bindingComponent);
      case  R.layout.activity_liverecording:
        return ActivityLiverecordingBinding.bind(view, bindingComponent);
      // Example: for an id equal to R.layout.activity_main, only this case matches, and the result
      // is whatever ActivityMainBinding.bind builds for the given view and component.
      case  R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case  R.layout.activity_modify_password_layout:
        return ActivityModifyPasswordLayoutBinding.bind(view, bindingComponent);
      case  R.layout.activity_playmusic:
        return ActivityPlaymusicBinding.bind(view, bindingComponent);
      case  R.layout.activity_regist:
        return ActivityRegistBinding.bind(view, bindingComponent);
      case  R.layout.activity_screen_record:
        return ActivityScreenRecordBinding.bind(view, bindingComponent);
      case  R.layout.activity_setting_layout:
        return ActivitySettingLayoutBinding.bind(view, bindingComponent);
      case  R.layout.activity_voice_detail:
        return ActivityVoiceDetailBinding.bind(view, bindingComponent);
      case  R.layout.add_participant_layout:
        return AddParticipantLayoutBinding.bind(view, bindingComponent);
      case  R.layout.add_participant_table_layout:
        return AddParticipantTableLayoutBinding.bind(view, bindingComponent);
      case  R.layout.add_person_layout:
        return AddPersonLayoutBinding.bind(view, bindingComponent);
      case  R.layout.add_will_video_layout:
        return AddWillVideoLayoutBinding.bind(view, bindingComponent);
      case  R.layout.add_witnesses_layout:
        return AddWitnessesLayoutBinding.bind(view, bindingComponent);
      case  R.layout.apply_formboile:
        return ApplyFormboileBinding.bind(view, bindingComponent);
      case  R.layout.avtivity_realestate_layout:
        return AvtivityRealestateLayoutBinding.bind(view, bindingComponent);
      case  R.layout.bind_fragment:
        return BindFragmentBinding.bind(view, bindingComponent);
      case  R.layout.check_participant_layout:
        return CheckParticipantLayoutBinding.bind(view, bindingComponent);
      case  R.layout.enterprise_layout:
        return EnterpriseLayoutBinding.bind(view, bindingComponent);
      case  R.layout.evidence_fragment:
        return EvidenceFragmentBinding.bind(view, bindingComponent);
      case  R.layout.home_fragment:
        return HomeFragmentBinding.bind(view, bindingComponent);
      // The view is passed as given. The matching binding class decides what to do when the view
      // does not fit its layout.
      case  R.layout.login_activity:
        return LoginActivityBinding.bind(view, bindingComponent);
      case  R.layout.mine_fragment:
        return MineFragmentBinding.bind(view, bindingComponent);
      case  R.layout.modify_person_layout:
        return ModifyPersonLayoutBinding.bind(view, bindingComponent);
      case  R.layout.pay_teseament_layout:
        return PayTeseamentLayoutBinding.bind(view, bindingComponent);
      case  R.layout.persion_manager_layout:
        return PersionManagerLayoutBinding.bind(view, bindingComponent);
      case  R.layout.professioal_layout:
        return ProfessioalLayoutBinding.bind(view, bindingComponent);
      case  R.layout.select_participant_layout:
        return SelectParticipantLayoutBinding.bind(view, bindingComponent);
      case  R.layout.select_will_layout:
        return SelectWillLayoutBinding.bind(view, bindingComponent);
      case  R.layout.shopping_create_layout:
        return ShoppingCreateLayoutBinding.bind(view, bindingComponent);
      case  R.layout.testament_detail_layout:
        return TestamentDetailLayoutBinding.bind(view, bindingComponent);
      case  R.layout.testamentcreate_layout:
        return TestamentcreateLayoutBinding.bind(view, bindingComponent);
      case  R.layout.vedio_ask_list_layout:
        return VedioAskListLayoutBinding.bind(view, bindingComponent);
      // Last table entry. Its tag counterpart is the final case of getLayoutId.
      case  R.layout.yd_applyfor_layout:
        return YdApplyforLayoutBinding.bind(view, bindingComponent);
    }
    // Reached for any id not listed above, including the 0 that getLayoutId returns for an unknown
    // tag. Callers must handle a null binding.
    return null;
  }

  /**
   * Overload for layouts with several root views. It returns null for every input, because none of
   * the listed layouts is handled through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Turns a view tag of the form "layout/<name>_0" into that layout's resource id, or returns 0
   * when the tag is null or not one of the listed strings. The whole string must match exactly,
   * including the "layout/" prefix, the "_0" suffix and letter case. So "layout/activity_main" or
   * "Layout/activity_main_0" both return 0.
   */
  int getLayoutId(String tag) {
    // A null tag returns 0 before hashCode is called, which would otherwise throw a
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Switching on the string's hash code narrows the search to one case in a single step instead
    // of comparing against every tag. Because different strings can share a hash, each case still
    // confirms the whole string with equals.
    final int code = tag.hashCode();
    switch(code) {
      // Example: for "layout/accout_saft_saleman_layout_0" the hash selects the case paired with
      // that string, equals confirms it, and R.layout.accout_saft_saleman_layout is returned.
      case 877100765: {
        if(tag.equals("layout/accout_saft_saleman_layout_0")) {
          return R.layout.accout_saft_saleman_layout;
        }
        // A string whose hash matches but whose text differs leaves the switch here and ends at
        // the final return 0, not in a neighbouring case.
        break;
      }
      case -454842253: {
        if(tag.equals("layout/activity_account_0")) {
          return R.layout.activity_account;
        }
        break;
      }
      case -2087335303: {
        if(tag.equals("layout/activity_addidcard_layout_0")) {
          return R.layout.activity_addidcard_layout;
        }
        break;
      }
      case 482547866: {
        if(tag.equals("layout/activity_addrealestate_layout_0")) {
          return R.layout.activity_addrealestate_layout;
        }
        break;
      }
      case -936599263: {
        if(tag.equals("layout/activity_camera_0")) {
          return R.layout.activity_camera;
        }
        break;
      }
      case -1934333307: {
        if(tag.equals("layout/activity_dhly_record_0")) {
          return R.layout.activity_dhly_record;
        }
        break;
      }
      case -1581294209: {
        if(tag.equals("layout/activity_evidence_detail_0")) {
          return R.layout.activity_evidence_detail;
        }
        break;
      }
      // Every case repeats the same pattern: a hash constant, an exact equals check, then either
      // the layout id or a break. A new entry needs all three to agree with the tag string.
      case -318362135: {
        if(tag.equals("layout/activity_forget_0")) {
          return R.layout.activity_forget;
        }
        break;
      }
      case 1276046030: {
        if(tag.equals("layout/activity_instrument_connect_0")) {
          return R.layout.activity_instrument_connect;
        }
        break;
      }
      case -261584568: {
        if(tag.equals("layout/activity_instrument_layout_0")) {
          return R.layout.activity_instrument_layout;
        }
        break;
      }
      case 2073758475: {
        if(tag.equals("layout/activity_liverecording_0")) {
          return R.layout.activity_liverecording;
        }
        break;
      }
      // Example: "layout/activity_main_0" passes the equals check in this case and returns
      // R.layout.activity_main, which getDataBinder then maps to ActivityMainBinding.
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 341643973: {
        if(tag.equals("layout/activity_modify_password_layout_0")) {
          return R.layout.activity_modify_password_layout;
        }
        break;
      }
      case -711917705: {
        if(tag.equals("layout/activity_playmusic_0")) {
          return R.layout.activity_playmusic;
        }
        break;
      }
      case -1477233358: {
        if(tag.equals("layout/activity_regist_0")) {
          return R.layout.activity_regist;
        }
        break;
      }
      case 668354634: {
        if(tag.equals("layout/activity_screen_record_0")) {
          return R.layout.activity_screen_record;
        }
        break;
      }
      case -2108002827: {
        if(tag.equals("layout/activity_setting_layout_0")) {
          return R.layout.activity_setting_layout;
        }
        break;
      }
      case 1349832570: {
        if(tag.equals("layout/activity_voice_detail_0")) {
          return R.layout.activity_voice_detail;
        }
        break;
      }
      case -302990326: {
        if(tag.equals("layout/add_participant_layout_0")) {
          return R.layout.add_participant_layout;
        }
        break;
      }
      case 1255561755: {
        if(tag.equals("layout/add_participant_table_layout_0")) {
          return R.layout.add_participant_table_layout;
        }
        break;
      }
      case 573633538: {
        if(tag.equals("layout/add_person_layout_0")) {
          return R.layout.add_person_layout;
        }
        break;
      }
      case 1089273641: {
        if(tag.equals("layout/add_will_video_layout_0")) {
          return R.layout.add_will_video_layout;
        }
        break;
      }
      case -1360960810: {
        if(tag.equals("layout/add_witnesses_layout_0")) {
          return R.layout.add_witnesses_layout;
        }
        break;
      }
      case -1839291796: {
        if(tag.equals("layout/apply_formboile_0")) {
          return R.layout.apply_formboile;
        }
        break;
      }
      case 180742264: {
        if(tag.equals("layout/avtivity_realestate_layout_0")) {
          return R.layout.avtivity_realestate_layout;
        }
        break;
      }
      // Tags for fragment layouts use the same "layout/" prefix and "_0" suffix as activity
      // layouts, so one lookup serves both.
      case -2061183394: {
        if(tag.equals("layout/bind_fragment_0")) {
          return R.layout.bind_fragment;
        }
        break;
      }
      case -1107679037: {
        if(tag.equals("layout/check_participant_layout_0")) {
          return R.layout.check_participant_layout;
        }
        break;
      }
      case 853687572: {
        if(tag.equals("layout/enterprise_layout_0")) {
          return R.layout.enterprise_layout;
        }
        break;
      }
      case -1754471804: {
        if(tag.equals("layout/evidence_fragment_0")) {
          return R.layout.evidence_fragment;
        }
        break;
      }
      case 78294140: {
        if(tag.equals("layout/home_fragment_0")) {
          return R.layout.home_fragment;
        }
        break;
      }
      // The equals check is case sensitive, so "layout/Login_activity_0" does not return
      // R.layout.login_activity even if its hash were to land on this case.
      case 1714328027: {
        if(tag.equals("layout/login_activity_0")) {
          return R.layout.login_activity;
        }
        break;
      }
      case 1766067336: {
        if(tag.equals("layout/mine_fragment_0")) {
          return R.layout.mine_fragment;
        }
        break;
      }
      case -586498811: {
        if(tag.equals("layout/modify_person_layout_0")) {
          return R.layout.modify_person_layout;
        }
        break;
      }
      case 1990242330: {
        if(tag.equals("layout/pay_teseament_layout_0")) {
          return R.layout.pay_teseament_layout;
        }
        break;
      }
      case -655377601: {
        if(tag.equals("layout/persion_manager_layout_0")) {
          return R.layout.persion_manager_layout;
        }
        break;
      }
      case 1217865410: {
        if(tag.equals("layout/professioal_layout_0")) {
          return R.layout.professioal_layout;
        }
        break;
      }
      case 228523493: {
        if(tag.equals("layout/select_participant_layout_0")) {
          return R.layout.select_participant_layout;
        }
        break;
      }
      case 598623722: {
        if(tag.equals("layout/select_will_layout_0")) {
          return R.layout.select_will_layout;
        }
        break;
      }
      case -1112771924: {
        if(tag.equals("layout/shopping_create_layout_0")) {
          return R.layout.shopping_create_layout;
        }
        break;
      }
      case -430594670: {
        if(tag.equals("layout/testament_detail_layout_0")) {
          return R.layout.testament_detail_layout;
        }
        break;
      }
      case -1740816394: {
        if(tag.equals("layout/testamentcreate_layout_0")) {
          return R.layout.testamentcreate_layout;
        }
        break;
      }
      case 1238333421: {
        if(tag.equals("layout/vedio_ask_list_layout_0")) {
          return R.layout.vedio_ask_list_layout;
        }
        break;
      }
      // Last tag case. It pairs with the yd_applyfor_layout entry at the end of getDataBinder.
      case 1230285584: {
        if(tag.equals("layout/yd_applyfor_layout_0")) {
          return R.layout.yd_applyfor_layout;
        }
        break;
      }
    }
    // Returned for any hash with no case, and for a hash that matched but failed the equals check.
    // Passing this 0 to getDataBinder yields null, since 0 is not listed there.
    return 0;
  }

  /**
   * Looks up the key for a numeric id by using the id directly as an index into
   * InnerBrLookup.sKeys. The result is null when the id is out of range.
   */
  String convertBrIdToString(int id) {
    // Range guard: with the single entry in sKeys, only id 0 is in range. Both -1 and 1 return
    // null here instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Example: id 0 returns "_all", the only key in the array.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder for the key table. Being static, its array is shared by all mapper instances,
   * and the ids are its indices.
   */
  private static class InnerBrLookup {
    /**
     * Index order matters: a key's position is its id, so inserting a key anywhere but the end
     * shifts the ids of the keys after it. The array is non-final and package-visible, so code in
     * this package could replace or change it and alter what convertBrIdToString returns.
     */
    static String[] sKeys = new String[] {
      "_all"};
  }
}
