/*
 * Shows a text label that the user can drag around its parent and, with a single tap, edit in a
 * popup at the bottom of the screen. Every touch goes first to a gesture detector. A recognised
 * tap opens the popup, and the events the detector does not consume go to the drag logic, which
 * moves the view while keeping the finger's offset from the view's corner. The popup window and
 * its text field sit in static fields, so each newly opened popup replaces them for every
 * instance. The popup's Done button writes the edited text back into the label that opened it.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.customImageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasavio.halloween.cards.photoframes.R;

public class CustomTextView extends TextView implements View.OnTouchListener {

  private GestureDetector gestureDetector;
  Context mContext;
  public static PopupWindow popupEditText;
  InputMethodManager inputMgr;
  /**
   * Offset from the finger's raw screen position to the view's x and y, captured on each down
   * event and reused on every following move.
   */
  float dX;
  float dY;
  boolean isMoving;
  public static EditText edText;
  ImageView btnDone;
  InputMethodManager imm;

  private float mFocusX = 0.f;
  private float mFocusY = 0.f;

  public CustomTextView(Context context) {
    super(context);
    mContext = context;
    gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
    // Only this constructor casts the context to an Activity, so it must be given one; the display
    // centre it computes is stored in the focus fields.
    Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
    mFocusX = display.getWidth() / 2.0f;
    mFocusY = display.getHeight() / 2.0f;
    this.setOnTouchListener(this);
  }

  public CustomTextView(Context context, AttributeSet attrs, int defStyle){
    super(context, attrs, defStyle);
    mContext = context;
    gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
    this.setOnTouchListener(this);
  }

  public CustomTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
    this.setOnTouchListener(this);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Taps open the edit popup; everything else drags the view
    if (!gestureDetector.onTouchEvent(event)) {
      drag(event, v);
    }
    // Always returning true keeps this listener receiving the move and up events that follow each
    // down event.
    return true;
  }

  /**
   * Loads a typeface from the app's assets by relative path, such as the font paths listed in
   * TextDimensions; createFromAsset throws if the path is not found.
   */
  public void setTextFont(String font){
    Typeface face = Typeface.createFromAsset(mContext.getAssets(), font);
    setTypeface(face, Typeface.NORMAL);
  }

  private void showActionPopup() {
    LayoutInflater layoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = layoutInflater.inflate(R.layout.popup_addtext, null);
    btnDone = popupView.findViewById(R.id.btndone);
    edText = popupView.findViewById(R.id.ed_text);
    edText.setText(getText());
    edText.setSelection(edText.getText().length());
    // Full-width popup 150 pixels tall, focusable so its text field can take keyboard input.
    popupEditText = new PopupWindow(popupView, LayoutParams.FILL_PARENT,150, true);
    popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // A background is set so that touches outside the popup can dismiss it.
    popupEditText.setBackgroundDrawable(new BitmapDrawable());
    popupEditText.setContentView(popupView);
    popupEditText.setOutsideTouchable(true);
    popupEditText.setFocusable(true);
    popupEditText.showAtLocation(this, Gravity.BOTTOM, 0, 0);

    edText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          inputMgr = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
          inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
          inputMgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } else {
          inputMgr = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
          inputMgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
          inputMgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED);
        }
      }
    });

    edText.requestFocus();
    btnDone.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        String text = edText.getText().toString();
        // An empty entry leaves the label's current text in place rather than blanking it.
        if (!text.equals("")) {
          setText(text);
        }
        edText.clearFocus();
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
        popupEditText.dismiss();
      }
    });
    if(!popupEditText.isShowing()) {
      imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
    }
  }

  public void drag(MotionEvent event,View v) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        isMoving = false;
        // Example: a view at x 100 with the finger at raw x 250 gives a dX of -150, so a move to
        // raw x 300 places the view at 150 and the finger stays over the same spot on the text.
        dX = v.getX() - event.getRawX();
        dY = v.getY() - event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        isMoving = true;
        v
            .animate()
            .x(event.getRawX() + dX)
            .y(event.getRawY() + dY)
            .setDuration(0)
            .start();
        break;
      case MotionEvent.ACTION_UP:
        isMoving = false;
        break;
      default:
        break;
    }
  }

  private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
      CustomTextView.this.showActionPopup();
      return true;
    }
  }
}
