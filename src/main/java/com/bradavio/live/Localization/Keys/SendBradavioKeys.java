/*
 * Thirteen string constants, each value identical to its field name, covering a header, a question
 * field, three option fields, three option buttons and a submit button.
 */
package com.bradavio.live.Localization.Keys;

public class SendBradavioKeys {

    public static final String background_main_color = "background_main_color";
    public static final String tvHeaderSendBradavio = "tvHeaderSendBradavio";
    public static final String tvFieldsSendBradavio = "tvFieldsSendBradavio";
    public static final String etQuestionSendBradavio = "etQuestionSendBradavio";
    public static final String tvWhatsYourQuestion = "tvWhatsYourQuestion";
    /**
     * The option-field values include an underscore before SendBradavio, unlike the option buttons
     * below, which have no suffix; each literal must stay exactly as written.
     */
    public static final String etOptionA_SendBradavio = "etOptionA_SendBradavio";
    public static final String etOptionB_SendBradavio = "etOptionB_SendBradavio";
    public static final String etOptionC_SendBradavio = "etOptionC_SendBradavio";
    public static final String btnOptionA = "btnOptionA";
    public static final String btnOptionB = "btnOptionB";
    public static final String btnOptionC = "btnOptionC";
    public static final String tvChooseCorrectOption = "tvChooseCorrectOption";
    public static final String btnSubmitSendBradavio = "btnSubmitSendBradavio";

}
