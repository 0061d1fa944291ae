/*
 * Thirteen string constants, each holding a literal identical to its field name. Because they are
 * static final compile-time constants, the compiler copies their values into every class that
 * reads them, so a changed value only takes effect once those classes are recompiled.
 */
package com.bradavio.live.Localization.Keys;

public class CashWithdrawlKeys {

    public static final String bgCashWithdrawl = "bgCashWithdrawl";
    public static final String bgEasyPaisaWithdrawl = "bgEasyPaisaWithdrawl";
    public static final String tvCashoutHeader = "tvCashoutHeader";
    public static final String tvTitleAmount = "tvTitleAmount";
    public static final String tvMinimumAmount = "tvMinimumAmount";
    /**
     * tv_tax_note is the only snake_case entry here; its value copies that spelling character for
     * character, like the camelCase ones.
     */
    public static final String tv_tax_note = "tv_tax_note";
    public static final String tvDetailWarning = "tvDetailWarning";
    public static final String etFirstNameCashout = "etFirstNameCashout";
    public static final String etLastNameCashout = "etLastNameCashout";
    public static final String etCnicCashout = "etCnicCashout";
    public static final String btnCashout = "btnCashout";
    public static final String ftLeftTabText = "ftLeftTabText";
    public static final String ftRightTabText = "ftRightTabText";

}
