/*
 * Holds integer identifiers for drawables as static int fields of one final class, with no methods
 * and no state that changes after class initialization. Each value is larger than the one declared
 * before it, with gaps between some runs, so no two fields share a value. Names are grouped by
 * prefix and roughly alphabetical within each group. All but two fields are set where they are
 * declared. The other two are set in the static block, so callers read only those two at run time
 * instead of having them copied into their own code.
 */
package app.resources;

/**
 * Every member is a static field, read as DrawableResources.name. The class is final, so it cannot
 * be subclassed to add or shadow identifiers.
 */
public final class DrawableResources {
    /**
     * A static final int set to a literal is a compile-time constant, so Java copies its value
     * into every class that reads it. After changing a number here, every such class must be
     * recompiled, or it keeps the old value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

    /**
     * Values step by one from 0x7f070006 through 0x7f07005d. Within that run, the next field's
     * value is the previous one plus one.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070007;

    public static final int abc_btn_borderless_material = 0x7f070008;

    public static final int abc_btn_check_material = 0x7f070009;

    public static final int abc_btn_check_material_anim = 0x7f07000a;

    /**
     * The numeric suffixes in names like _000 and _015 are part of the identifier and must be
     * spelled exactly when referenced.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

    public static final int abc_btn_colored_material = 0x7f07000d;

    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

    public static final int abc_btn_radio_material = 0x7f07000f;

    public static final int abc_btn_radio_material_anim = 0x7f070010;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

    /**
     * The suffixes _00001 and _00012 are kept as written, and the values still rise by one:
     * 0x7f070013 then 0x7f070014.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

    public static final int abc_cab_background_internal_bg = 0x7f070015;

    public static final int abc_cab_background_top_material = 0x7f070016;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

    public static final int abc_control_background_material = 0x7f070018;

    public static final int abc_dialog_material_background = 0x7f070019;

    public static final int abc_edit_text_material = 0x7f07001a;

    public static final int abc_ic_ab_back_material = 0x7f07001b;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

    public static final int abc_ic_clear_material = 0x7f07001d;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

    public static final int abc_ic_go_search_api_material = 0x7f07001f;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

    public static final int abc_ic_menu_overflow_material = 0x7f070022;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

    public static final int abc_ic_search_api_material = 0x7f070026;

    public static final int abc_ic_star_black_16dp = 0x7f070027;

    public static final int abc_ic_star_black_36dp = 0x7f070028;

    public static final int abc_ic_star_black_48dp = 0x7f070029;

    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

    public static final int abc_ic_voice_search_api_material = 0x7f07002d;

    public static final int abc_item_background_holo_dark = 0x7f07002e;

    public static final int abc_item_background_holo_light = 0x7f07002f;

    public static final int abc_list_divider_material = 0x7f070030;

    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

    public static final int abc_list_focused_holo = 0x7f070032;

    public static final int abc_list_longpressed_holo = 0x7f070033;

    public static final int abc_list_pressed_holo_dark = 0x7f070034;

    public static final int abc_list_pressed_holo_light = 0x7f070035;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

    public static final int abc_list_selector_holo_dark = 0x7f07003a;

    public static final int abc_list_selector_holo_light = 0x7f07003b;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

    public static final int abc_ratingbar_indicator_material = 0x7f07003e;

    public static final int abc_ratingbar_material = 0x7f07003f;

    public static final int abc_ratingbar_small_material = 0x7f070040;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

    public static final int abc_seekbar_thumb_material = 0x7f070046;

    public static final int abc_seekbar_tick_mark_material = 0x7f070047;

    public static final int abc_seekbar_track_material = 0x7f070048;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

    public static final int abc_spinner_textfield_background_material = 0x7f07004a;

    public static final int abc_switch_thumb_material = 0x7f07004b;

    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

    public static final int abc_tab_indicator_material = 0x7f07004d;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

    public static final int abc_text_cursor_material = 0x7f07004f;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

    public static final int abc_textfield_search_material = 0x7f07005a;

    public static final int abc_vector_test = 0x7f07005b;

    /**
     * These two fields continue the run: 0x7f07005c and 0x7f07005d follow abc_vector_test at
     * 0x7f07005b.
     */
    public static final int avd_hide_password = 0x7f07005c;

    public static final int avd_show_password = 0x7f07005d;

    /**
     * The value jumps from 0x7f07005d to 0x7f070078, a gap of 27. A value here cannot be derived
     * by counting fields, and code must not compute one identifier by adding an offset to another.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070078;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070079;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f07007a;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07007b;

    public static final int btn_radio_off_mtrl = 0x7f07007c;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07007d;

    public static final int btn_radio_on_mtrl = 0x7f07007e;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07007f;

    /**
     * The next gap runs from 0x7f07007f to 0x7f0700a3. The five design_ fields then run
     * consecutively to 0x7f0700a7.
     */
    public static final int design_fab_background = 0x7f0700a3;

    public static final int design_ic_visibility = 0x7f0700a4;

    public static final int design_ic_visibility_off = 0x7f0700a5;

    public static final int design_password_eye = 0x7f0700a6;

    public static final int design_snackbar_background = 0x7f0700a7;

    /**
     * Values jump again, from 0x7f0700a7 to 0x7f0700dd. The four ic_mtrl_ fields run consecutively
     * to 0x7f0700e0.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0700dd;

    public static final int ic_mtrl_chip_checked_black = 0x7f0700de;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0700df;

    public static final int ic_mtrl_chip_close_circle = 0x7f0700e0;

    /**
     * This group starts at 0x7f0700f7 and steps by one through mtrl_ic_error at 0x7f0700fc.
     */
    public static final int mtrl_dialog_background = 0x7f0700f7;

    public static final int mtrl_dropdown_arrow = 0x7f0700f8;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0700f9;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0700fa;

    public static final int mtrl_ic_cancel = 0x7f0700fb;

    public static final int mtrl_ic_error = 0x7f0700fc;

    /**
     * 0x7f0700fd is skipped. The value goes from 0x7f0700fc to 0x7f0700fe, so no field in this
     * class holds 0x7f0700fd.
     */
    public static final int mtrl_popupmenu_background = 0x7f0700fe;

    public static final int mtrl_popupmenu_background_dark = 0x7f0700ff;

    /**
     * 0x7f0700ff plus one carries into the next hex digit and gives 0x7f070100. Every value is
     * below 0x80000000, so it stays positive as a signed int, and ordinary int comparison and
     * sorting follow declaration order.
     */
    public static final int mtrl_tabs_default_indicator = 0x7f070100;

    public static final int navigation_empty_icon = 0x7f070101;

    public static final int notification_action_background = 0x7f070102;

    public static final int notification_bg = 0x7f070103;

    public static final int notification_bg_low = 0x7f070104;

    public static final int notification_bg_low_normal = 0x7f070105;

    public static final int notification_bg_low_pressed = 0x7f070106;

    public static final int notification_bg_normal = 0x7f070107;

    public static final int notification_bg_normal_pressed = 0x7f070108;

    public static final int notification_icon_background = 0x7f070109;

    public static final int notification_template_icon_bg = 0x7f07010a;

    public static final int notification_template_icon_low_bg = 0x7f07010b;

    public static final int notification_tile_bg = 0x7f07010c;

    public static final int notify_panel_notification_icon_bg = 0x7f07010d;

    /**
     * From here through qmui_tips_point, values run without gaps from 0x7f07010e to 0x7f07012d.
     * This includes the two fields assigned in the static block.
     */
    public static final int qmui_divider = 0x7f07010e;

    public static final int qmui_divider_bottom_bitmap = 0x7f07010f;

    public static final int qmui_divider_top_bitmap = 0x7f070110;

    public static final int qmui_icon_checkbox_checked = 0x7f070111;

    public static final int qmui_icon_checkbox_normal = 0x7f070112;

    public static final int qmui_icon_checkmark = 0x7f070113;

    public static final int qmui_icon_chevron = 0x7f070114;

    public static final int qmui_icon_notify_done = 0x7f070115;

    public static final int qmui_icon_notify_error = 0x7f070116;

    public static final int qmui_icon_notify_info = 0x7f070117;

    public static final int qmui_icon_popup_close = 0x7f070118;

    public static final int qmui_icon_popup_close_with_bg = 0x7f070119;

    public static final int qmui_icon_quick_action_more_arrow_left = 0x7f07011a;

    public static final int qmui_icon_quick_action_more_arrow_right = 0x7f07011b;

    /**
     * Declared without an initializer, this is a blank final. Java requires the static block to
     * assign it exactly once, and removing that assignment is a compile error. Reading a static
     * field from another class first runs class initialization, so such readers see the assigned
     * value, not the default zero.
     */
    public static final int qmui_icon_scroll_bar;

    /**
     * 0x7f07011d follows the value assigned to qmui_icon_scroll_bar in the static block, so
     * declaration order still matches numeric order.
     */
    public static final int qmui_icon_switch_checked = 0x7f07011d;

    public static final int qmui_icon_switch_normal = 0x7f07011e;

    public static final int qmui_icon_tip_new = 0x7f07011f;

    /**
     * Like qmui_icon_scroll_bar, this is a blank final. It is not a compile-time constant, so it
     * cannot appear as a case label in a switch statement.
     */
    public static final int qmui_icon_topbar_back;

    public static final int qmui_popup_arrow_down = 0x7f070121;

    public static final int qmui_popup_bg = 0x7f070122;

    /**
     * The qmui_s_ fields run consecutively from 0x7f070123 to 0x7f070128, directly after
     * qmui_popup_bg at 0x7f070122.
     */
    public static final int qmui_s_checkbox = 0x7f070123;

    public static final int qmui_s_icon_switch = 0x7f070124;

    public static final int qmui_s_list_item_bg_1 = 0x7f070125;

    public static final int qmui_s_list_item_bg_2 = 0x7f070126;

    public static final int qmui_s_switch_thumb = 0x7f070127;

    public static final int qmui_s_switch_track = 0x7f070128;

    public static final int qmui_switch_thumb = 0x7f070129;

    public static final int qmui_switch_thumb_checked = 0x7f07012a;

    public static final int qmui_switch_track = 0x7f07012b;

    public static final int qmui_switch_track_checked = 0x7f07012c;

    public static final int qmui_tips_point = 0x7f07012d;

    /**
     * After qmui_tips_point at 0x7f07012d, values jump by 8 to 0x7f070135. The last three fields
     * then run consecutively to 0x7f070137, the largest value in the class.
     */
    public static final int test_custom_background = 0x7f070135;

    public static final int tooltip_frame_dark = 0x7f070136;

    public static final int tooltip_frame_light = 0x7f070137;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // 0x7f07011c falls between qmui_icon_quick_action_more_arrow_right at 0x7f07011b and
        // qmui_icon_switch_checked at 0x7f07011d. This fills the only slot left open in that run.
        // Changing it to a used value would give two fields the same identifier.
        qmui_icon_scroll_bar = 0x7f07011c;
        // 0x7f070120 falls between qmui_icon_tip_new at 0x7f07011f and qmui_popup_arrow_down at
        // 0x7f070121. Callers read this field at run time, so changing it here takes effect
        // without recompiling them.
        qmui_icon_topbar_back = 0x7f070120;
    }

}
