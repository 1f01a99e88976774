/*
 * Draws 27 letters evenly over the height from letterHeight and maps a touch's y to one of them. A
 * down or move picks the letter under the finger. When that letter changes, it is shown in
 * dialogText and, through alphaIndexer, the list is scrolled. An up or cancel clears the highlight
 * and hides the dialog. init, setListView, setAlphaIndexer and setHight may be called in any
 * order, and each one left out only turns its own part off.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * A vertical bar of the letters "#", A to Z. Touching or sliding over it shows the touched
 * letter in the dialog text view and moves the list to the entry that the alpha indexer gives
 * for that letter; letters the indexer lacks only show the letter.
 */
public class QuickAlphabeticBar extends View {

	/**
	 * Index 0 is "#"; the order matters because the touched index maps straight into this array.
	 */
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * May stay null, in which case no letter is shown.
	 */
	private TextView dialogText;
	private ListView listView;
	private HashMap<String, Integer> alphaIndexer;
	private int hight;
	/**
	 * -1 while nothing is touched; otherwise the index of the highlighted letter.
	 */
	private int touchedIndex = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public QuickAlphabeticBar(Context context) {
		super(context);
		initPaint();
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		// 12 sp converted with scaledDensity, so the letters follow the user's font size.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * The text view that shows the touched letter; it is hidden until a touch.
	 */
	public void init(TextView dialogText) {
		this.dialogText = dialogText;
		if (dialogText != null) {
			dialogText.setVisibility(View.INVISIBLE);
		}
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * Maps a letter to the list position (group position for an ExpandableListView) to show.
	 */
	public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	/**
	 * The height over which the letters are spread, from the bar's top; 0 or less uses the
	 * bar's own height.
	 */
	public void setHight(int hight) {
		this.hight = hight;
		invalidate();
	}

	private float letterHeight() {
		// A positive hight is capped at the bar's height once the bar is laid out; e.g. hight 540
		// on an 810 px bar gives 540 / 27 = 20 px per letter.
		int h = hight > 0 ? Math.min(hight, getHeight() > 0 ? getHeight() : hight) : getHeight();
		return h / (float) LETTERS.length;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = letterHeight();
		// Before layout and with no hight, the cell is 0 and nothing is drawn.
		if (cell <= 0) {
			return;
		}
		float x = getWidth() / 2f;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == touchedIndex ? Color.BLACK : Color.GRAY);
			// Adding half the cell and subtracting the midpoint of ascent and descent centres each
			// letter vertically in its cell.
			float y = cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			float cell = letterHeight();
			if (cell > 0) {
				// Integer division by the cell height; e.g. y 95 with 20 px cells gives index 4,
				// the letter "D".
				int index = (int) (event.getY() / cell);
				// Clamped, so touches above the bar or below the last letter pick "#" or "Z".
				index = Math.max(0, Math.min(LETTERS.length - 1, index));
				// Only a change of letter does any work, so moving within one cell does not scroll
				// the list again.
				if (index != touchedIndex) {
					touchedIndex = index;
					onLetterTouched(LETTERS[index]);
					invalidate();
				}
			}
			// Consumed, so the bar keeps receiving the gesture's move events.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchedIndex = -1;
			if (dialogText != null) {
				dialogText.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void onLetterTouched(String letter) {
		if (dialogText != null) {
			dialogText.setText(letter);
			dialogText.setVisibility(View.VISIBLE);
		}
		if (listView == null || alphaIndexer == null) {
			return;
		}
		// Letters missing from the indexer leave the list where it is.
		Integer position = alphaIndexer.get(letter);
		if (position == null) {
			return;
		}
		// ExpandableListView is a ListView subclass, so it is tested for first in order to use
		// group positions.
		if (listView instanceof ExpandableListView) {
			((ExpandableListView) listView).setSelectedGroup(position);
		} else {
			listView.setSelection(position);
		}
	}
}
