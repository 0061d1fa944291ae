// Stand-in for the LuckyWheel library's LuckyItem (rubikstudio.library.model; library not served here): one wheel slot.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int icon;
    public int color;
    public int topTextColor = 0xFFFFFFFF;
}
