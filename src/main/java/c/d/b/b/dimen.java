/*
 * Holds one named int constant per dimension entry, and nothing else: no methods, and no field
 * reads another. Every value is 0x7f07 in the top 16 bits plus a 16-bit offset, and the values
 * rise strictly from top to bottom, so no two fields share a number. Most fields are compile-time
 * constants set by a hex literal. A smaller group is declared blank and assigned decimal numbers
 * in the static initializer at the end. Those land exactly in the gaps between their hex
 * neighbours, so the sequence stays ordered across both kinds.
 */
package c.d.b.b;

/**
 * Applies to the whole class, so warnings on any of the declarations below are suppressed
 * together; it has no effect on the values themselves.
 */
@SuppressWarnings("ALL")
public final class dimen {
    /**
     * Fields with a literal initializer are constant variables in the Java sense. A class that
     * refers to them gets the number copied into its own bytecode at compile time. If one of these
     * literals is changed, every class that uses it must be recompiled, or it keeps the old
     * number.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070000;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070001;
    public static final int abc_action_bar_default_height_material = 0x7f070002;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070003;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070004;
    public static final int abc_action_bar_elevation_material = 0x7f070005;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070006;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070007;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070008;
    public static final int abc_action_bar_stacked_max_height = 0x7f070009;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000a;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000b;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000c;
    public static final int abc_action_button_min_height_material = 0x7f07000d;
    public static final int abc_action_button_min_width_material = 0x7f07000e;
    public static final int abc_action_button_min_width_overflow_material = 0x7f07000f;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070010;
    public static final int abc_alert_dialog_button_dimen = 0x7f070011;
    /**
     * The offset jumps from 0x11 straight to 0x13, so no field in this class holds 0x7f070012.
     * Offsets are not contiguous, and code must not derive one constant from another by adding 1.
     */
    public static final int abc_button_inset_horizontal_material = 0x7f070013;
    public static final int abc_button_inset_vertical_material = 0x7f070014;
    public static final int abc_button_padding_horizontal_material = 0x7f070015;
    public static final int abc_button_padding_vertical_material = 0x7f070016;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070017;
    public static final int abc_config_prefDialogWidth = 0x7f070018;
    public static final int abc_control_corner_material = 0x7f070019;
    public static final int abc_control_inset_material = 0x7f07001a;
    public static final int abc_control_padding_material = 0x7f07001b;
    public static final int abc_dialog_corner_radius_material = 0x7f07001c;
    public static final int abc_dialog_fixed_height_major = 0x7f07001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f07001e;
    public static final int abc_dialog_fixed_width_major = 0x7f07001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f070020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070022;
    public static final int abc_dialog_min_width_major = 0x7f070023;
    public static final int abc_dialog_min_width_minor = 0x7f070024;
    public static final int abc_dialog_padding_material = 0x7f070025;
    public static final int abc_dialog_padding_top_material = 0x7f070026;
    public static final int abc_dialog_title_divider_material = 0x7f070027;
    public static final int abc_disabled_alpha_material_dark = 0x7f070028;
    public static final int abc_disabled_alpha_material_light = 0x7f070029;
    public static final int abc_dropdownitem_icon_width = 0x7f07002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07002e;
    public static final int abc_edit_text_inset_top_material = 0x7f07002f;
    public static final int abc_floating_window_z = 0x7f070030;
    public static final int abc_list_item_height_large_material = 0x7f070031;
    public static final int abc_list_item_height_material = 0x7f070032;
    public static final int abc_list_item_height_small_material = 0x7f070033;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070034;
    public static final int abc_panel_menu_list_width = 0x7f070035;
    public static final int abc_progress_bar_height_material = 0x7f070036;
    public static final int abc_search_view_preferred_height = 0x7f070037;
    public static final int abc_search_view_preferred_width = 0x7f070038;
    public static final int abc_seekbar_track_background_height_material = 0x7f070039;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
    public static final int abc_switch_padding = 0x7f07003c;
    public static final int abc_text_size_body_1_material = 0x7f07003d;
    public static final int abc_text_size_body_2_material = 0x7f07003e;
    public static final int abc_text_size_button_material = 0x7f07003f;
    public static final int abc_text_size_caption_material = 0x7f070040;
    public static final int abc_text_size_display_1_material = 0x7f070041;
    public static final int abc_text_size_display_2_material = 0x7f070042;
    public static final int abc_text_size_display_3_material = 0x7f070043;
    public static final int abc_text_size_display_4_material = 0x7f070044;
    public static final int abc_text_size_headline_material = 0x7f070045;
    public static final int abc_text_size_large_material = 0x7f070046;
    public static final int abc_text_size_medium_material = 0x7f070047;
    public static final int abc_text_size_menu_header_material = 0x7f070048;
    public static final int abc_text_size_menu_material = 0x7f070049;
    public static final int abc_text_size_small_material = 0x7f07004a;
    public static final int abc_text_size_subhead_material = 0x7f07004b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004c;
    public static final int abc_text_size_title_material = 0x7f07004d;
    public static final int abc_text_size_title_material_toolbar = 0x7f07004e;
    /**
     * Offset 0x4f is skipped before this entry, and 0x51 through 0x55 are skipped after it.
     */
    public static final int action_bar_size = 0x7f070050;
    public static final int appcompat_dialog_background_inset = 0x7f070056;
    /**
     * Offsets 0x57 through 0x5a lie between this field and the one above, and no field here uses
     * them.
     */
    public static final int cardview_compat_inset_shadow = 0x7f07005b;
    public static final int cardview_default_elevation = 0x7f07005c;
    public static final int cardview_default_radius = 0x7f07005d;
    public static final int compat_button_inset_horizontal_material = 0x7f07005e;
    public static final int compat_button_inset_vertical_material = 0x7f07005f;
    public static final int compat_button_padding_horizontal_material = 0x7f070060;
    public static final int compat_button_padding_vertical_material = 0x7f070061;
    public static final int compat_control_corner_material = 0x7f070062;
    public static final int compat_notification_large_icon_max_height = 0x7f070063;
    public static final int compat_notification_large_icon_max_width = 0x7f070064;
    /**
     * Offset 0x65 is skipped just above this field. The next offset, 0x67, belongs to the blank
     * final below, which is why it carries no literal here.
     */
    public static final int default_dimension = 0x7f070066;
    /**
     * Blank final with no initializer. Java requires it to be assigned exactly once before the
     * static initializer finishes, otherwise the class does not compile. Because it is not a
     * constant variable, other classes read it at run time through this class. Reading it can
     * trigger class initialization, and a change to its number takes effect without recompiling
     * callers.
     */
    public static final int design_appbar_elevation;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070068;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070069;
    public static final int design_bottom_navigation_active_text_size = 0x7f07006a;
    public static final int design_bottom_navigation_elevation = 0x7f07006b;
    public static final int design_bottom_navigation_height = 0x7f07006c;
    public static final int design_bottom_navigation_icon_size = 0x7f07006d;
    public static final int design_bottom_navigation_item_max_width = 0x7f07006e;
    public static final int design_bottom_navigation_item_min_width = 0x7f07006f;
    public static final int design_bottom_navigation_margin = 0x7f070070;
    public static final int design_bottom_navigation_shadow_height = 0x7f070071;
    public static final int design_bottom_navigation_text_size = 0x7f070072;
    public static final int design_bottom_sheet_elevation = 0x7f070073;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070074;
    /**
     * Blank final filling offset 0x75, between the literal 0x74 above and 0x76 below.
     */
    public static final int design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = 0x7f070076;
    public static final int design_fab_elevation = 0x7f070077;
    public static final int design_fab_image_size = 0x7f070078;
    /**
     * This field and the next one are a consecutive pair of blank finals taking offsets 0x79 and
     * 0x7a. They sit between 0x78 and 0x7b.
     */
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_hovered_focused = 0x7f07007b;
    public static final int design_fab_translation_z_pressed = 0x7f07007c;
    public static final int design_navigation_elevation = 0x7f07007d;
    public static final int design_navigation_icon_padding = 0x7f07007e;
    /**
     * Blank final at offset 0x7f, which keeps the run 0x7e, 0x7f, 0x80 unbroken.
     */
    public static final int design_navigation_icon_size;
    public static final int design_navigation_item_horizontal_padding = 0x7f070080;
    public static final int design_navigation_item_icon_padding = 0x7f070081;
    public static final int design_navigation_max_width = 0x7f070082;
    public static final int design_navigation_padding_bottom = 0x7f070083;
    /**
     * Blank final at offset 0x84, between 0x83 above and 0x85 below.
     */
    public static final int design_navigation_separator_vertical_padding;
    public static final int design_snackbar_action_inline_max_width = 0x7f070085;
    public static final int design_snackbar_action_text_color_alpha = 0x7f070086;
    public static final int design_snackbar_background_corner_radius = 0x7f070087;
    public static final int design_snackbar_elevation = 0x7f070088;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070089;
    public static final int design_snackbar_max_width = 0x7f07008a;
    public static final int design_snackbar_min_width = 0x7f07008b;
    public static final int design_snackbar_padding_horizontal = 0x7f07008c;
    /**
     * This field and the next one take 0x8d and 0x8e, the two offsets left open between 0x8c and
     * 0x8f.
     */
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = 0x7f07008f;
    public static final int design_tab_max_width = 0x7f070090;
    /**
     * Blank final at 0x91, between 0x90 and 0x92.
     */
    public static final int design_tab_scrollable_min_width;
    public static final int design_tab_text_size = 0x7f070092;
    /**
     * This field and the next one are blank finals at 0x93 and 0x94. The literal 0x95 follows, so
     * this ends the first run of initializer-assigned fields.
     */
    public static final int design_tab_text_size_2line;
    public static final int design_textinput_caption_translate_y;
    public static final int disabled_alpha_material_dark = 0x7f070095;
    public static final int disabled_alpha_material_light = 0x7f070096;
    /**
     * Offset 0x97 is skipped just above this field, and 0x9b is skipped after the third entry of
     * this group.
     */
    public static final int fastscroll_default_thickness = 0x7f070098;
    public static final int fastscroll_margin = 0x7f070099;
    public static final int fastscroll_minimum_range = 0x7f07009a;
    public static final int highlight_alpha_material_colored = 0x7f07009c;
    public static final int highlight_alpha_material_dark = 0x7f07009d;
    public static final int highlight_alpha_material_light = 0x7f07009e;
    public static final int hint_alpha_material_dark = 0x7f07009f;
    public static final int hint_alpha_material_light = 0x7f0700a0;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700a1;
    public static final int hint_pressed_alpha_material_light = 0x7f0700a2;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700a3;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700a4;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700a5;
    /**
     * Offset 0xab is skipped after this group of four, before the next entry at 0xac.
     */
    public static final int material_emphasis_disabled = 0x7f0700a6;
    public static final int material_emphasis_high_type = 0x7f0700a7;
    public static final int material_emphasis_medium = 0x7f0700a8;
    public static final int material_text_view_test_line_height = 0x7f0700a9;
    public static final int material_text_view_test_line_height_override = 0x7f0700aa;
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0700ac;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0700ad;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0700ae;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0700af;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0700b0;
    /**
     * Starts a block of offsets 0xb1 through 0xb6 in which only 0xb5 has a literal. The other five
     * are blank finals set in the static initializer.
     */
    public static final int mtrl_badge_horizontal_edge_offset;
    public static final int mtrl_badge_long_text_horizontal_padding;
    public static final int mtrl_badge_radius;
    public static final int mtrl_badge_text_horizontal_edge_offset;
    public static final int mtrl_badge_text_size = 0x7f0700b5;
    public static final int mtrl_badge_with_text_radius;
    /**
     * Literals resume here at 0xb7 and run without a gap to 0xd4.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0700b7;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0700b8;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0700b9;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0700ba;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0700bb;
    public static final int mtrl_bottomappbar_height = 0x7f0700bc;
    public static final int mtrl_btn_corner_radius = 0x7f0700bd;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0700be;
    public static final int mtrl_btn_disabled_elevation = 0x7f0700bf;
    public static final int mtrl_btn_disabled_z = 0x7f0700c0;
    public static final int mtrl_btn_elevation = 0x7f0700c1;
    public static final int mtrl_btn_focused_z = 0x7f0700c2;
    public static final int mtrl_btn_hovered_z = 0x7f0700c3;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0700c4;
    public static final int mtrl_btn_icon_padding = 0x7f0700c5;
    public static final int mtrl_btn_inset = 0x7f0700c6;
    public static final int mtrl_btn_letter_spacing = 0x7f0700c7;
    public static final int mtrl_btn_padding_bottom = 0x7f0700c8;
    public static final int mtrl_btn_padding_left = 0x7f0700c9;
    public static final int mtrl_btn_padding_right = 0x7f0700ca;
    public static final int mtrl_btn_padding_top = 0x7f0700cb;
    public static final int mtrl_btn_pressed_z = 0x7f0700cc;
    public static final int mtrl_btn_stroke_size = 0x7f0700cd;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0700ce;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0700cf;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0700d0;
    public static final int mtrl_btn_text_size = 0x7f0700d1;
    public static final int mtrl_btn_z = 0x7f0700d2;
    public static final int mtrl_calendar_action_height = 0x7f0700d3;
    public static final int mtrl_calendar_action_padding = 0x7f0700d4;
    /**
     * This field and the next one take 0xd5 and 0xd6. After the literal at 0xd7 comes another
     * blank final at 0xd8.
     */
    public static final int mtrl_calendar_bottom_padding;
    public static final int mtrl_calendar_content_padding;
    public static final int mtrl_calendar_day_corner = 0x7f0700d7;
    public static final int mtrl_calendar_day_height;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f0700d9;
    public static final int mtrl_calendar_day_today_stroke = 0x7f0700da;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f0700db;
    /**
     * Blank finals at 0xdc, 0xdd and 0xde run through this field and the next two, ending just
     * before the literal 0xdf.
     */
    public static final int mtrl_calendar_day_width;
    public static final int mtrl_calendar_days_of_week_height;
    public static final int mtrl_calendar_dialog_background_inset;
    public static final int mtrl_calendar_header_content_padding = 0x7f0700df;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0700e0;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f0700e1;
    public static final int mtrl_calendar_header_height = 0x7f0700e2;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f0700e3;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f0700e4;
    public static final int mtrl_calendar_header_text_padding = 0x7f0700e5;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0700e6;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0700e7;
    public static final int mtrl_calendar_landscape_header_width = 0x7f0700e8;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0700e9;
    /**
     * Five consecutive blank finals start here, covering 0xea through 0xee. They sit between the
     * literals 0xe9 above and 0xef below.
     */
    public static final int mtrl_calendar_month_horizontal_padding;
    public static final int mtrl_calendar_month_vertical_padding;
    public static final int mtrl_calendar_navigation_bottom_padding;
    public static final int mtrl_calendar_navigation_height;
    public static final int mtrl_calendar_navigation_top_padding;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0700ef;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0700f0;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0700f1;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0700f2;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0700f3;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f0700f4;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f0700f5;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0700f6;
    public static final int mtrl_calendar_year_corner = 0x7f0700f7;
    public static final int mtrl_calendar_year_height = 0x7f0700f8;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f0700f9;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f0700fa;
    public static final int mtrl_calendar_year_width = 0x7f0700fb;
    public static final int mtrl_card_checked_icon_margin = 0x7f0700fc;
    public static final int mtrl_card_checked_icon_size = 0x7f0700fd;
    public static final int mtrl_card_corner_radius = 0x7f0700fe;
    public static final int mtrl_card_dragged_z = 0x7f0700ff;
    public static final int mtrl_card_elevation = 0x7f070100;
    public static final int mtrl_card_spacing = 0x7f070101;
    public static final int mtrl_chip_pressed_translation_z = 0x7f070102;
    public static final int mtrl_chip_text_size = 0x7f070103;
    /**
     * Blank final at 0x104. The following literal is 0x105, and the blank final after it takes
     * 0x106.
     */
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070105;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f070107;
    public static final int mtrl_extended_fab_corner_radius = 0x7f070108;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f070109;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f07010a;
    public static final int mtrl_extended_fab_elevation = 0x7f07010b;
    public static final int mtrl_extended_fab_end_padding = 0x7f07010c;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f07010d;
    public static final int mtrl_extended_fab_icon_size = 0x7f07010e;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f07010f;
    public static final int mtrl_extended_fab_min_height = 0x7f070110;
    public static final int mtrl_extended_fab_min_width = 0x7f070111;
    public static final int mtrl_extended_fab_start_padding = 0x7f070112;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f070113;
    public static final int mtrl_extended_fab_top_padding = 0x7f070114;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f070115;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070116;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070117;
    public static final int mtrl_fab_elevation = 0x7f070118;
    public static final int mtrl_fab_min_touch_target = 0x7f070119;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f07011a;
    public static final int mtrl_fab_translation_z_pressed = 0x7f07011b;
    public static final int mtrl_high_ripple_default_alpha = 0x7f07011c;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f07011d;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f07011e;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f07011f;
    public static final int mtrl_large_touch_target = 0x7f070120;
    public static final int mtrl_low_ripple_default_alpha = 0x7f070121;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f070122;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f070123;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f070124;
    public static final int mtrl_min_touch_target_size = 0x7f070125;
    public static final int mtrl_navigation_elevation = 0x7f070126;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070127;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070128;
    public static final int mtrl_navigation_item_icon_size = 0x7f070129;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f07012a;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f07012b;
    public static final int mtrl_shape_corner_size_large_component = 0x7f07012c;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f07012d;
    /**
     * Blank final at 0x12e, between 0x12d and 0x12f.
     */
    public static final int mtrl_shape_corner_size_small_component;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07012f;
    /**
     * Blank final at 0x130, between the literals 0x12f and 0x131.
     */
    public static final int mtrl_snackbar_background_corner_radius;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070131;
    public static final int mtrl_snackbar_margin = 0x7f070132;
    public static final int mtrl_switch_thumb_elevation = 0x7f070133;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070134;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070135;
    /**
     * This field and the next two are blank finals at 0x136, 0x137 and 0x138, the highest offset
     * any initializer-assigned field reaches.
     */
    public static final int mtrl_textinput_box_label_cutout_padding;
    public static final int mtrl_textinput_box_stroke_width_default;
    public static final int mtrl_textinput_box_stroke_width_focused;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070139;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07013a;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f07013b;
    public static final int mtrl_toolbar_default_height = 0x7f07013c;
    /**
     * Offsets 0x13d and 0x13e are skipped between the previous field at 0x13c and this one at
     * 0x13f.
     */
    public static final int notification_action_icon_size = 0x7f07013f;
    public static final int notification_action_text_size = 0x7f070140;
    public static final int notification_big_circle_margin = 0x7f070141;
    public static final int notification_content_margin_start = 0x7f070142;
    public static final int notification_large_icon_height = 0x7f070143;
    public static final int notification_large_icon_width = 0x7f070144;
    public static final int notification_main_column_padding_top = 0x7f070145;
    public static final int notification_media_narrow_margin = 0x7f070146;
    public static final int notification_right_icon_size = 0x7f070147;
    public static final int notification_right_side_padding_top = 0x7f070148;
    public static final int notification_small_icon_background_padding = 0x7f070149;
    public static final int notification_small_icon_size_as_large = 0x7f07014a;
    public static final int notification_subtext_size = 0x7f07014b;
    public static final int notification_top_pad = 0x7f07014c;
    public static final int notification_top_pad_large_text = 0x7f07014d;
    /**
     * Offsets 0x14e through 0x165 are held by no field here, so this entry jumps from 0x14d to
     * 0x166.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f070166;
    /**
     * Offsets 0x167 through 0x169 are skipped before this field. From here the values run without
     * a gap to 0x171, the largest in the class.
     */
    public static final int tooltip_corner_radius = 0x7f07016a;
    public static final int tooltip_horizontal_padding = 0x7f07016b;
    public static final int tooltip_margin = 0x7f07016c;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f07016d;
    public static final int tooltip_precise_anchor_threshold = 0x7f07016e;
    public static final int tooltip_vertical_padding = 0x7f07016f;
    public static final int tooltip_y_offset_non_touch = 0x7f070170;
    /**
     * The largest value, 0x7f070171, is still below the int maximum 0x7fffffff, so every constant
     * here is a positive int.
     */
    public static final int tooltip_y_offset_touch = 0x7f070171;

    static {
        // Runs once, when the class is initialized, and gives each blank final its only value.
        // Each decimal is 0x7f070000 (2131165184) plus an offset. For example, 2131165287 −
        // 2131165184 = 103 = 0x67, which sits between the literals 0x66 and 0x68.
        design_appbar_elevation = 2131165287;
        // 2131165301 − 2131165184 = 117 = 0x75, the single opening between 0x74 and 0x76.
        design_bottom_sheet_peek_height_min = 2131165301;
        design_fab_size_mini = 2131165305;
        // 2131165306 is one above the previous line's 2131165305, giving offsets 0x79 and 0x7a for
        // the pair of blank finals.
        design_fab_size_normal = 2131165306;
        design_navigation_icon_size = 2131165311;
        design_navigation_separator_vertical_padding = 2131165316;
        // 2131165325 and 2131165326 give offsets 141 and 142 (0x8d and 0x8e), matching the order
        // in which the two fields are declared.
        design_snackbar_padding_vertical = 2131165325;
        design_snackbar_padding_vertical_2lines = 2131165326;
        design_tab_scrollable_min_width = 2131165329;
        design_tab_text_size_2line = 2131165331;
        // 2131165332 − 2131165184 = 148 = 0x94, directly below the literal 0x95 of the next
        // declared field.
        design_textinput_caption_translate_y = 2131165332;
        // Offsets 177 through 182 (0xb1 to 0xb6) are assigned here, skipping 181. That value
        // belongs to the literal 0xb5 on the badge text size field.
        mtrl_badge_horizontal_edge_offset = 2131165361;
        mtrl_badge_long_text_horizontal_padding = 2131165362;
        mtrl_badge_radius = 2131165363;
        mtrl_badge_text_horizontal_edge_offset = 2131165364;
        mtrl_badge_with_text_radius = 2131165366;
        // 2131165397 − 2131165184 = 213 = 0xd5, continuing from the literal at 0xd4.
        mtrl_calendar_bottom_padding = 2131165397;
        mtrl_calendar_content_padding = 2131165398;
        // 2131165400 gives offset 216 = 0xd8. It falls one above the literal 0xd7 and one below
        // the literal 0xd9.
        mtrl_calendar_day_height = 2131165400;
        mtrl_calendar_day_width = 2131165404;
        mtrl_calendar_days_of_week_height = 2131165405;
        mtrl_calendar_dialog_background_inset = 2131165406;
        // Offsets 234 through 238 (0xea to 0xee) are assigned in declaration order across this
        // line and the next four.
        mtrl_calendar_month_horizontal_padding = 2131165418;
        mtrl_calendar_month_vertical_padding = 2131165419;
        mtrl_calendar_navigation_bottom_padding = 2131165420;
        mtrl_calendar_navigation_height = 2131165421;
        mtrl_calendar_navigation_top_padding = 2131165422;
        // 2131165444 gives 0x104. The following line's 2131165446 gives 0x106, leaving 0x105 to
        // the literal between them.
        mtrl_exposed_dropdown_menu_popup_elevation = 2131165444;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165446;
        // 2131165486 − 2131165184 = 302 = 0x12e, between the literals 0x12d and 0x12f.
        mtrl_shape_corner_size_small_component = 2131165486;
        // 2131165488 gives offset 304 = 0x130.
        mtrl_snackbar_background_corner_radius = 2131165488;
        // Offsets 310, 311 and 312 (0x136 to 0x138) are assigned on this line and the next two.
        // The literal 0x139 on the end icon margin field follows them.
        mtrl_textinput_box_label_cutout_padding = 2131165494;
        mtrl_textinput_box_stroke_width_default = 2131165495;
        // No assignment reads another field, so the statements here can be reordered freely. Each
        // blank final must still be assigned exactly once.
        mtrl_textinput_box_stroke_width_focused = 2131165496;
    }
}
