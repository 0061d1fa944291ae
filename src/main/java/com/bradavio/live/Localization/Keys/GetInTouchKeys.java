/*
 * Ten string constants, each holding a literal identical to its field name; as compile-time
 * constants they are inlined wherever they are read.
 */
package com.bradavio.live.Localization.Keys;

public class GetInTouchKeys {

    public static final String background_main_color = "background_main_color";
    public static final String tvHeaderGetInTouch = "tvHeaderGetInTouch";
    public static final String etQuestionGetInTouch = "etQuestionGetInTouch";
    public static final String btnInquiry = "btnInquiry";
    public static final String btnAdvertising = "btnAdvertising";
    public static final String btnComplain = "btnComplain";
    public static final String btnSubmitGetInTouch = "btnSubmitGetInTouch";
    /**
     * The snake_case entries sit beside camelCase ones, and each value keeps its own field's
     * casing and underscores exactly.
     */
    public static final String tv_select_action = "tv_select_action";
    public static final String tv_email = "tv_email";
    public static final String tv_message = "tv_message";

}
