/*
 * Declares named int constants, one per dimension entry, with no methods and no instance state, so
 * every use is a static field read such as Dimens.abc_switch_padding. Most fields are set in their
 * declarations and are compile-time constants, which the compiler copies into any class that reads
 * them. The rest are blank finals set in static blocks; these are read from this class at run time
 * and cause it to be initialized on first access. Values rise by one from field to field, with
 * runs of numbers left unused between groups.
 */
package app.resource;

/**
 * Declared final, so it cannot be extended; every member is static, so no behaviour depends on an
 * instance.
 */
public final class Dimens {

	/**
	 * First and lowest value in this class, 2131165184; each following declaration adds one until
	 * the first gap after abc_alert_dialog_button_dimen.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165184;

	public static final int abc_action_bar_content_inset_with_nav = 2131165185;

	public static final int abc_action_bar_default_height_material = 2131165186;

	public static final int abc_action_bar_default_padding_end_material = 2131165187;

	public static final int abc_action_bar_default_padding_start_material = 2131165188;

	public static final int abc_action_bar_elevation_material = 2131165189;

	public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;

	public static final int abc_action_bar_overflow_padding_end_material = 2131165191;

	public static final int abc_action_bar_overflow_padding_start_material = 2131165192;

	/**
	 * Left blank and assigned in the static block below, so this is not a constant variable: other
	 * classes fetch 2131165193 from this class at run time instead of inlining it, and it cannot
	 * be a switch case label or an annotation element value. Deleting the block is a compile
	 * error, since a blank final static must be assigned exactly once.
	 */
	public static final int abc_action_bar_stacked_max_height;
	static {
		abc_action_bar_stacked_max_height = 2131165193;
	}

	/**
	 * Same blank-final pattern as the field above; its block runs during class initialization, in
	 * textual order with the other static initializers, so a read from another class sees
	 * 2131165194.
	 */
	public static final int abc_action_bar_stacked_tab_max_width;
	static {
		abc_action_bar_stacked_tab_max_width = 2131165194;
	}

	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165195;

	public static final int abc_action_bar_subtitle_top_margin_material = 2131165196;

	public static final int abc_action_button_min_height_material = 2131165197;

	public static final int abc_action_button_min_width_material = 2131165198;

	public static final int abc_action_button_min_width_overflow_material = 2131165199;

	public static final int abc_alert_dialog_button_bar_height = 2131165200;

	public static final int abc_alert_dialog_button_dimen = 2131165201;

	/**
	 * 2131165202 falls between abc_alert_dialog_button_dimen (2131165201) and this field's
	 * 2131165203 and is held by no field in this class.
	 */
	public static final int abc_button_inset_horizontal_material = 2131165203;

	public static final int abc_button_inset_vertical_material = 2131165204;

	public static final int abc_button_padding_horizontal_material = 2131165205;

	public static final int abc_button_padding_vertical_material = 2131165206;

	/**
	 * Another static-block field. Its value is not inlined, so a caller compiled earlier still
	 * picks up a changed value here. A change to an initializer-declared neighbour reaches a
	 * caller only after that caller is recompiled.
	 */
	public static final int abc_cascading_menus_min_smallest_width;
	static {
		abc_cascading_menus_min_smallest_width = 2131165207;
	}

	/**
	 * Blank final like abc_cascading_menus_min_smallest_width, set to 2131165208, one above it;
	 * the mixed-case name must be spelled exactly as declared wherever it is read.
	 */
	public static final int abc_config_prefDialogWidth;
	static {
		abc_config_prefDialogWidth = 2131165208;
	}

	public static final int abc_control_corner_material = 2131165209;

	public static final int abc_control_inset_material = 2131165210;

	public static final int abc_control_padding_material = 2131165211;

	public static final int abc_dialog_corner_radius_material = 2131165212;

	public static final int abc_dialog_fixed_height_major = 2131165213;

	public static final int abc_dialog_fixed_height_minor = 2131165214;

	public static final int abc_dialog_fixed_width_major = 2131165215;

	public static final int abc_dialog_fixed_width_minor = 2131165216;

	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;

	public static final int abc_dialog_list_padding_top_no_title = 2131165218;

	public static final int abc_dialog_min_width_major = 2131165219;

	public static final int abc_dialog_min_width_minor = 2131165220;

	public static final int abc_dialog_padding_material = 2131165221;

	public static final int abc_dialog_padding_top_material = 2131165222;

	public static final int abc_dialog_title_divider_material = 2131165223;

	public static final int abc_disabled_alpha_material_dark = 2131165224;

	public static final int abc_disabled_alpha_material_light = 2131165225;

	/**
	 * abc_dropdownitem_icon_width and abc_dropdownitem_text_padding_left are static-block fields,
	 * but abc_dropdownitem_text_padding_right is a plain constant. The compiler therefore handles
	 * the three differently despite their consecutive values, 2131165226 to 2131165228.
	 */
	public static final int abc_dropdownitem_icon_width;
	static {
		abc_dropdownitem_icon_width = 2131165226;
	}

	public static final int abc_dropdownitem_text_padding_left;
	static {
		abc_dropdownitem_text_padding_left = 2131165227;
	}

	public static final int abc_dropdownitem_text_padding_right = 2131165228;

	public static final int abc_edit_text_inset_bottom_material = 2131165229;

	public static final int abc_edit_text_inset_horizontal_material = 2131165230;

	public static final int abc_edit_text_inset_top_material = 2131165231;

	public static final int abc_floating_window_z = 2131165232;

	public static final int abc_list_item_height_large_material = 2131165233;

	public static final int abc_list_item_height_material = 2131165234;

	public static final int abc_list_item_height_small_material = 2131165235;

	public static final int abc_list_item_padding_horizontal_material = 2131165236;

	public static final int abc_panel_menu_list_width = 2131165237;

	public static final int abc_progress_bar_height_material = 2131165238;

	/**
	 * Both search view sizes are set in static blocks, making them run-time reads; they sit at
	 * 2131165239 and 2131165240 in the run.
	 */
	public static final int abc_search_view_preferred_height;
	static {
		abc_search_view_preferred_height = 2131165239;
	}

	public static final int abc_search_view_preferred_width;
	static {
		abc_search_view_preferred_width = 2131165240;
	}

	public static final int abc_seekbar_track_background_height_material = 2131165241;

	public static final int abc_seekbar_track_progress_height_material = 2131165242;

	public static final int abc_select_dialog_padding_start_material = 2131165243;

	public static final int abc_switch_padding = 2131165244;

	public static final int abc_text_size_body_1_material = 2131165245;

	public static final int abc_text_size_body_2_material = 2131165246;

	public static final int abc_text_size_button_material = 2131165247;

	public static final int abc_text_size_caption_material = 2131165248;

	public static final int abc_text_size_display_1_material = 2131165249;

	public static final int abc_text_size_display_2_material = 2131165250;

	public static final int abc_text_size_display_3_material = 2131165251;

	public static final int abc_text_size_display_4_material = 2131165252;

	public static final int abc_text_size_headline_material = 2131165253;

	public static final int abc_text_size_large_material = 2131165254;

	public static final int abc_text_size_medium_material = 2131165255;

	public static final int abc_text_size_menu_header_material = 2131165256;

	public static final int abc_text_size_menu_material = 2131165257;

	public static final int abc_text_size_small_material = 2131165258;

	public static final int abc_text_size_subhead_material = 2131165259;

	public static final int abc_text_size_subtitle_material_toolbar = 2131165260;

	public static final int abc_text_size_title_material = 2131165261;

	public static final int abc_text_size_title_material_toolbar = 2131165262;

	/**
	 * Values jump here from 2131165262 on abc_text_size_title_material_toolbar to 2131165278,
	 * leaving the 15 numbers 2131165263 to 2131165277 unassigned in this class.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165278;

	public static final int compat_button_inset_vertical_material = 2131165279;

	public static final int compat_button_padding_horizontal_material = 2131165280;

	public static final int compat_button_padding_vertical_material = 2131165281;

	public static final int compat_control_corner_material = 2131165282;

	public static final int compat_notification_large_icon_max_height = 2131165283;

	public static final int compat_notification_large_icon_max_width = 2131165284;

	/**
	 * Jump from 2131165284 to 2131165333; the 48 numbers in between are used by no field here.
	 */
	public static final int disabled_alpha_material_dark = 2131165333;

	public static final int disabled_alpha_material_light = 2131165334;

	/**
	 * Five numbers, 2131165335 to 2131165339, are skipped before this field.
	 */
	public static final int highlight_alpha_material_colored = 2131165340;

	public static final int highlight_alpha_material_dark = 2131165341;

	public static final int highlight_alpha_material_light = 2131165342;

	public static final int hint_alpha_material_dark = 2131165343;

	public static final int hint_alpha_material_light = 2131165344;

	public static final int hint_pressed_alpha_material_dark = 2131165345;

	public static final int hint_pressed_alpha_material_light = 2131165346;

	/**
	 * After hint_pressed_alpha_material_light at 2131165346, the next value is 2131165503,
	 * skipping 156 numbers; the notification fields then run contiguously to 2131165517.
	 */
	public static final int notification_action_icon_size = 2131165503;

	public static final int notification_action_text_size = 2131165504;

	public static final int notification_big_circle_margin = 2131165505;

	public static final int notification_content_margin_start = 2131165506;

	public static final int notification_large_icon_height = 2131165507;

	public static final int notification_large_icon_width = 2131165508;

	public static final int notification_main_column_padding_top = 2131165509;

	public static final int notification_media_narrow_margin = 2131165510;

	public static final int notification_right_icon_size = 2131165511;

	public static final int notification_right_side_padding_top = 2131165512;

	public static final int notification_small_icon_background_padding = 2131165513;

	public static final int notification_small_icon_size_as_large = 2131165514;

	public static final int notification_subtext_size = 2131165515;

	public static final int notification_top_pad = 2131165516;

	public static final int notification_top_pad_large_text = 2131165517;

	/**
	 * 28 numbers, 2131165518 to 2131165545, lie between the last notification field and this one.
	 */
	public static final int tooltip_corner_radius = 2131165546;

	public static final int tooltip_horizontal_padding = 2131165547;

	public static final int tooltip_margin = 2131165548;

	/**
	 * Four tooltip fields use static blocks: this one, tooltip_precise_anchor_threshold and both y
	 * offsets. The corner radius, paddings and margin are inlined constants. All eight still take
	 * consecutive values from 2131165546 to 2131165553.
	 */
	public static final int tooltip_precise_anchor_extra_offset;
	static {
		tooltip_precise_anchor_extra_offset = 2131165549;
	}

	public static final int tooltip_precise_anchor_threshold;
	static {
		tooltip_precise_anchor_threshold = 2131165550;
	}

	public static final int tooltip_vertical_padding = 2131165551;

	public static final int tooltip_y_offset_non_touch;
	static {
		tooltip_y_offset_non_touch = 2131165552;
	}

	/**
	 * Last and highest value in the class, 2131165553; because each declaration's number exceeds
	 * the one before it, no two fields here share a value.
	 */
	public static final int tooltip_y_offset_touch;
	static {
		tooltip_y_offset_touch = 2131165553;
	}
}
