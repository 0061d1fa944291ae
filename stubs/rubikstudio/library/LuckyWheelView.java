// Stand-in for the LuckyWheel library's LuckyWheelView (rubikstudio.library; library not served here): a plain View wheel.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/** Slot 0 starts at the top pointer and slots follow clockwise; a spin ends with the target slot under the pointer. */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 3;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    /**
     * The layout attributes are passed on but never read, unlike the library's view, which styles
     * the wheel from them.
     */
    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> data) {
        items = data != null ? data : new ArrayList<LuckyItem>();
        invalidate();
    }

    /** Full turns made before stopping. */
    public void setRound(int round) {
        this.round = Math.max(0, round);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel so slot index stops under the top pointer, then reports index. */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (items.isEmpty() || index < 0 || index >= items.size()) return;
        float sweep = 360f / items.size();
        animate().cancel();
        setRotation(0);
        animate().rotation(round * 360f + 360f - (index + 0.5f) * sweep)
                .setDuration(1000L + round * 400L)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.LuckyRoundItemSelected(index);
                    }
                }).start();
    }

    /**
     * Only the slices, top texts and icons are drawn; the library's view also draws its pointer
     * cursor.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        if (n == 0) return;
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        float sweep = 360f / n;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 8);
        for (int i = 0; i < n; i++) {
            LuckyItem item = items.get(i);
            paint.setColor(item.color);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
            canvas.save();
            canvas.rotate(i * sweep + sweep / 2, cx, cy);
            paint.setColor(item.topTextColor);
            if (item.topText != null) canvas.drawText(item.topText, cx, cy - r * 0.8f, paint);
            Drawable icon = item.icon != 0 ? getContext().getDrawable(item.icon) : null;
            if (icon != null) {
                int h = (int) (r / 6);
                icon.setBounds((int) cx - h, (int) (cy - r * 0.55f) - h, (int) cx + h, (int) (cy - r * 0.55f) + h);
                icon.draw(canvas);
            }
            canvas.restore();
        }
    }
}
