/*
 * Drives a three-box PIN entry for a card matrix challenge, where each box is labelled from
 * maskArray and tied to the grid position at the same index of positionsToRequest.
 * formatValidationFields must run first: it finds the boxes and wires listeners. Typing a
 * character records that box's grid position in filledPositions, pushes the list to the grid
 * adapter to repaint and moves focus forward. Clearing a box, or pressing delete in an empty one,
 * moves focus back. The remaining methods read, check, fill or refocus the boxes through
 * pinSequence's children, relying on each child holding a pin_value_et view.
 */
package ca.com.melvono.celero.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.credentials.CardMatrixGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatrixPinSequenceHelper {

    private Activity context;
    private List<String> maskArray;
    private String[] matrixPin;
    private ViewGroup pinSequence;
    /**
     * Grid positions of boxes holding a character, handed to the adapter after each change; it can
     * hold a position twice, e.g. type two characters in a box and delete one, and the length
     * returns to one and adds the position again, while each removal drops only one occurrence.
     */
    private ArrayList<Integer> filledPositions = new ArrayList<>();
    private ArrayList<Integer> positionsToRequest = new ArrayList<>();
    private EditText pinValue1;
    private CardMatrixGridViewAdapter gridViewAdapter;
    /**
     * Box that focus was last moved to by the listeners; requestFocus falls back to the first box
     * while this is null.
     */
    private EditText currentFocus;
    
    public MatrixPinSequenceHelper(Activity context, List<String> maskArray, ViewGroup pinSequence, CardMatrixGridViewAdapter cardMatrixAdapter, ArrayList<Integer> maskValidationArray) {
        this.context = context;
        this.maskArray = maskArray;
        this.pinSequence = pinSequence;
        this.gridViewAdapter = cardMatrixAdapter;
        // Replaces the empty list created at the field; entries 0, 1 and 2 give the grid positions
        // of the first, second and third box.
        this.positionsToRequest = maskValidationArray;
    }

    public void formatValidationFields() {
        View pinView1 = pinSequence.findViewById(R.id.pin_1_matrix_layout);
        View pinView2 = pinSequence.findViewById(R.id.pin_2_matrix_layout);
        View pinView3 = pinSequence.findViewById(R.id.pin_3_matrix_layout);

        TextView pinLabel = pinView1.findViewById(R.id.pin_label_tv);
        pinValue1 = pinView1.findViewById(R.id.pin_value_et);
        // maskArray needs at least three entries, one label per box, or these lookups throw.
        pinLabel.setText(String.valueOf(maskArray.get(0)));

        pinLabel = pinView2.findViewById(R.id.pin_label_tv);
        final EditText pinValue2 = pinView2.findViewById(R.id.pin_value_et);
        pinLabel.setText(String.valueOf(maskArray.get(1)));

        pinLabel = pinView3.findViewById(R.id.pin_label_tv);
        final EditText pinValue3 = pinView3.findViewById(R.id.pin_value_et);
        pinLabel.setText(String.valueOf(maskArray.get(2)));
        
        pinValue1.addTextChangedListener(new TextWatcher() {
            // Set by any edit whose replaced length differs from its new length, typing included,
            // and never reset, so it holds back the empty-text branch only before the box's first
            // such edit.
            boolean isRemoval = false;
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(count != after){
                    isRemoval = true;
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable et) {
                String s = et.toString();

                // Only reaching exactly one character counts as filling; a second character
                // changes nothing.
                if (s.length() == 1) {
                    try {
                        filledPositions.add(positionsToRequest.get(0));
                        gridViewAdapter.setFilledPositions(filledPositions);
                        gridViewAdapter.notifyDataSetChanged();

                        pinValue2.requestFocus();
                        // Recorded so that requestFocus can return to the box the user was moving
                        // to.
                        currentFocus = pinValue2;
                    } catch (Exception e) {
                        
                    }
                } else if (s.length() == 0 && isRemoval){
                    try {
                        // Removes this box's own grid position by value, wherever earlier edits
                        // left it in the list.
                        filledPositions.remove(positionsToRequest.get(0));
                        gridViewAdapter.setFilledPositions(filledPositions);
                        gridViewAdapter.notifyDataSetChanged();

                        // Clearing the first box keeps focus on it, since there is no earlier box.
                        pinValue1.requestFocus();
                        currentFocus = pinValue1;
                    } catch (Exception e) {
                        
                    }
                }

            }
        });
        
        pinValue2.addTextChangedListener(new TextWatcher() {
            boolean isRemoval = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(count != after){
                    isRemoval = true;
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable et) {
                String s = et.toString();

                if (s.length() == 1) {
                    try {
                        filledPositions.add(positionsToRequest.get(1));                        
                        gridViewAdapter.setFilledPositions(filledPositions);
                        gridViewAdapter.notifyDataSetChanged();

                        pinValue3.requestFocus();
                        currentFocus = pinValue3;
                    } catch (Exception e) {
                        
                    }
                } else if (s.length() == 0 && isRemoval){
                    try {
                        filledPositions.remove(positionsToRequest.get(1));
                        gridViewAdapter.setFilledPositions(filledPositions);
                        gridViewAdapter.notifyDataSetChanged();

                        // Clearing the second box sends focus back to the first.
                        pinValue1.requestFocus();
                        currentFocus = pinValue1;
                    } catch (Exception e) {
                        
                    }
                }

            }
        });
        
        // Delete in an already empty box leaves its text unchanged, so no watcher fires; this
        // listener moves focus back to the first box instead and consumes the key, refreshing the
        // grid with the list as it stands.
        pinValue2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                String s = ((TextView) view).getText().toString();

                if (s.length() == 0 && i == KeyEvent.KEYCODE_DEL) {
                    try {
                        gridViewAdapter.setFilledPositions(filledPositions);
                        gridViewAdapter.notifyDataSetChanged();

                        pinValue1.requestFocus();
                        currentFocus = pinValue1;
                    } catch (Exception e) {
                        
                    }
                    return true;
                }
                return false;
            }
        });

        pinValue3.addTextChangedListener(new TextWatcher() {
            boolean isRemoval = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(count != after){
                    isRemoval = true;
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable et) {
                String s = et.toString();

                if (s.length() == 1) {
                    try {

                        filledPositions.add(positionsToRequest.get(2));
                        gridViewAdapter.setFilledPositions(filledPositions);
                        gridViewAdapter.notifyDataSetChanged();

                        // The last box has no next box, so filling it hides the soft keyboard
                        // instead of moving focus, and currentFocus keeps pointing at this box.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        
                    }
                } else if (s.length() == 0 && isRemoval){
                    try {
                        filledPositions.remove(positionsToRequest.get(2));
                        gridViewAdapter.setFilledPositions(filledPositions);
                        gridViewAdapter.notifyDataSetChanged();

                        // currentFocus is left as it was here, so requestFocus returns to
                        // whichever box it last recorded.
                        pinValue2.requestFocus();
                    } catch (Exception e) {
                        
                    }
                }

            }
        });

        // Like the second box, delete in an empty third box moves focus to the second and consumes
        // the key, without touching the grid.
        pinValue3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                String s = ((TextView) view).getText().toString();
                if (s.length() == 0 && i == KeyEvent.KEYCODE_DEL) {
                    try {
                        pinValue2.requestFocus();
                    } catch (Exception e) {
                        
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Values come in child order, with empty boxes giving ""; pinSequence must have at most three
     * children to fit the array.
     */
    public String[] getPinArray() {
        String[] pinArray = new String[3];

        for (int i = 0, cnt = pinSequence.getChildCount(); i < cnt; i++) {
            View child = pinSequence.getChildAt(i);
            TextView v = child.findViewById(R.id.pin_value_et);

            pinArray[i] = v.getText().toString();
        }

        return pinArray;
    }

    /**
     * Joins all box values with "-", e.g. "4", "7" and "2" give "4-7-2", and returns "" if any box
     * is empty. Each box is first reset to its normal background and then marked with the error
     * shape if empty, so one call marks every empty box.
     */
    public String getValidationString() {
        StringBuilder valueBuilder = new StringBuilder();
        Boolean emptyFlag = false;

        for (int i = 0, cnt = pinSequence.getChildCount(); i < cnt; i++) {
            View child = pinSequence.getChildAt(i);
            TextView valueView = child.findViewById(R.id.pin_value_et);

            CharSequence text = valueView.getText();
            valueView.setBackgroundResource(R.drawable.selector_spinner);

            if (text == null || text.toString().isEmpty()) {
                emptyFlag = true;
                valueView.setBackgroundResource(R.drawable.edittext_background_error_shape);
            }

            if (i == cnt - 1) {
                valueBuilder.append(text);
            } else {
                valueBuilder.append(text + "-");
            }
        }

        if (emptyFlag) {
            return "";
        }

        return valueBuilder.toString();
    }

    /**
     * Writes requestedPin[i] into the i-th box, and null gives three nulls, which TextView shows
     * as empty text. Because setText runs the text watchers, filling or clearing boxes this way
     * updates filledPositions, the grid and focus just as typing would. The array needs an entry
     * for each child.
     */
    public void updateSequence(String[] requestedPin) {
        if (requestedPin == null) {
            requestedPin = new String[3];
        }

        for (int i = 0, cnt = pinSequence.getChildCount(); i < cnt; i++) {
            View child = pinSequence.getChildAt(i);
            TextView v = child.findViewById(R.id.pin_value_et);
            v.setText(requestedPin[i]);
        }
    }

    /**
     * formatValidationFields must have run first, or pinValue1 is still null.
     */
    public void requestFocus() {
        EditText focus = currentFocus == null ? pinValue1 : currentFocus;
        focus.requestFocus();        
    }

}
