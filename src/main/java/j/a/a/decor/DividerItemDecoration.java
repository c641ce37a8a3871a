/*
 * Draws a theme-supplied divider drawable after each RecyclerView item and reserves matching space
 * for it. The constructor reads the drawable from the listDivider theme attribute and checks the
 * orientation. onDraw then runs a vertical or a horizontal pass that places the drawable after
 * every visible child. getItemOffsets widens each item by the drawable's intrinsic size on that
 * same side. The inset is kept in dp and converted to pixels on every draw.
 */
package j.a.a.decor;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These constants are private, so outside callers pass 0 for horizontal or 1 for vertical
     * directly; setOrientation rejects any other number.
     */
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    /**
     * The constructor reads the divider from index 0 of this attribute list.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public Drawable divider;
    public Context context;

    /**
     * Current orientation. Either {@link #HORIZONTAL} or {@link #VERTICAL}.
     */
    public int orientation;
    /**
     * Kept in dp; dpToPx converts it to pixels at each draw.
     */
    public int inset;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * RecyclerView.
     *
     * @param context The current context.
     * @param orientation The divider orientation. Should be {@link #HORIZONTAL} or
     *                    {@link #VERTICAL}.
     * @param inset The inset for the dividers.
     */
    public DividerItemDecoration(Context context, int orientation, int inset) {
        this.context = context;
        this.inset = inset;
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray is pooled, so it is recycled only after the drawable has been read from
        // it.
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation The new orientation. Should be {@link #HORIZONTAL} or
     *                    {@link #VERTICAL}.
     */
    private void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs before the item views are drawn, so the divider sits beneath them; after validation
        // any value other than VERTICAL is 0 and takes the horizontal pass.
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The strip starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height, which is the gap getItemOffsets leaves under each item.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            // Only the left edge moves by the inset; for example, 16 dp on a 2.0-density screen
            // shifts it 32 px, while the right edge stays at the padded width.
            divider.setBounds(left + dpToPx(this.inset), top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The strip starts right of the child's right margin and is as wide as the drawable;
            // the inset trims both its top and its bottom ends.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top + dpToPx(this.inset), right, bottom - dpToPx(this.inset));
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // Space is added only on the bottom or right side, where the draw passes place the
            // drawable; changing one without the other makes dividers overlap items or leave empty
            // gaps.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }


    /**
     * Scales dp by the display density and rounds to the nearest pixel; for example, 15 dp at
     * density 1.5 gives 22.5, which rounds to 23.
     */
    public final int dpToPx(int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
