/*
 * Draws a fixed 9 by 9 grid for a card matrix: row 0 holds column numbers 1 to 8, column 0 holds
 * row letters A to H, and other cells stay blank unless listed in matrixPositions. A listed cell
 * shows a three-slot marker with '?' in the slots chosen by the paired specificPositions entries,
 * and turns green once it appears in filledPositions. Two helpers convert between a cell index and
 * an "A1"-style label. Each getView call inflates a new view rather than reusing convertView.
 */
package ca.com.melvono.celero.adapters.transactions.credentials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ca.com.melvono.celero.R;

import java.util.List;

public class CardMatrixGridViewAdapter extends BaseAdapter {

    private static final int COLUMNS = 9;
    private Context context;
    private int layout;
    /**
     * Parallel to specificPositions: entry i of one pairs with entry i of the other, and a cell
     * may appear more than once to mark several slots.
     */
    private List<Integer> matrixPositions;
    private List<String> specificPositions;
    private List<Integer> filledPositions;

    public CardMatrixGridViewAdapter(Context context, int layout, List<Integer> matrixPositions, List<String> specificPositions) {
        this.context = context;
        this.layout = layout;
        this.matrixPositions = matrixPositions;
        this.specificPositions = specificPositions;
    }

    @Override
    public int getCount() {
        return 81; //9 columns x 9 rows
    }

    @Override
    public Object getItem(int position) {
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View getCustomView(int position, ViewGroup parent){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layout, parent, false);

        // Positions 0 to 8 form the header row; position 0 is the blank corner and 1 to 8 show
        // their own index.
        TextView positionTv = view.findViewById(R.id.position);

        //first line is for numbers
        if(position / COLUMNS == 0){
            //first position column is empty
            if(position > 0){
                positionTv.setText(String.valueOf(position));
            }

            view.setBackground(context.getResources().getDrawable(R.color.secondary_background));
        } else {

            //rows alternate colors
            if((position/COLUMNS)%2 == 0){

                // Rows 2, 4, 6 and 8 get the main background; odd rows keep the layout's own.
                view.setBackground(context.getResources().getDrawable(R.color.main_background));
            }

            //first column (letters)
            if(position%COLUMNS == 0){
                // Row 1 gives 'A' and row 8 gives 'H'; e.g. position 27 is row 3, so it shows 'C'.
                positionTv.setText(String.valueOf((char) (((int)('A')) + (position / COLUMNS)-1)));

                view.setBackground(context.getResources().getDrawable(R.color.secondary_background));
            } else {

                //set specific positions that should be selected
                if(matrixPositions.contains(position)){
                    // Slots sit at characters 0, 2 and 4; "1" picks the first, "2" the second and
                    // any other value the third. E.g. cell 20 listed once with "1" and again with
                    // "3" shows "? - ?".
                    StringBuilder posCharArray = new StringBuilder("- - -");

                    for(int i = 0; i < matrixPositions.size(); i++){
                        if(matrixPositions.get(i) == position){
                            switch (specificPositions.get(i)) {
                                case "1":
                                    posCharArray.setCharAt(0, '?');
                                    break;
                                case "2":
                                    posCharArray.setCharAt(2, '?');
                                    break;
                                default:
                                    posCharArray.setCharAt(4, '?');
                                    break;
                            }
                        }
                    }
                    positionTv.setText(posCharArray.toString());
                    positionTv.setTextColor(context.getResources().getColor(R.color.white));
                    view.setBackgroundResource(R.color.matrix_grid_background);

                    //filled positions, when input changes
                    if(filledPositions != null && !filledPositions.isEmpty()){
                        // Green replaces the matrix background for cells that are already filled.
                        for(int i = 0; i<filledPositions.size(); i++){
                            if(filledPositions.get(i).equals(position)){
                                view.setBackgroundResource(R.color.go_green);

                            }
                        }
                    }
                }
            }
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, since convertView is not reused.
        return getCustomView(position, parent);
    }

    /**
     * Row letter plus column digit: position 20 is row 2, column 2, giving "B2". Meaningful only
     * for rows and columns 1 to 8.
     */
    public String getStringForPosition(int position){
        return String.valueOf((char) (((int)('A')) + (position / COLUMNS)-1)) + String.valueOf(position%COLUMNS);
    }

    /**
     * Inverse of getStringForPosition: "B2" yields 2 * 9 + 2 = 20. Only the first two characters
     * are read; null or shorter input gives -1.
     */
    public static int getPositionForString(String position){
        if(position == null || position.length()<2){
            return -1;
        }
        // 'A' is code 65, so subtracting 64 turns 'A' into row 1 and 'H' into row 8.
        int letter = ((int) position.charAt(0)) - 64;
        int number = Character.getNumericValue(position.charAt(1));

        return (letter * 9) + number;
    }

    /**
     * Only cells drawn after this call reflect the new list.
     */
    public void setFilledPositions(List<Integer> filledPositions) {
        this.filledPositions = filledPositions;
    }
}
