/*
 * Shows a list of motion names as buttons in a RecyclerView and lets the user rename them. Names
 * start from the array passed in, unless the SharedPreferences file "motion_action" holds a
 * non-empty "motion_name" string, which then replaces that array. A tap passes the row position to
 * the registered callback. A long press opens a dialog whose confirmed text overwrites that entry,
 * saves the whole array back under the same key and rebinds every row.
 */
package com.bridelia.emo_motion;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public class MotionAdapter extends RecyclerView.Adapter<MotionAdapter.ViewHolder> {

    private static final String TAG = MotionAdapter.class.getSimpleName();

    /**
     * Backs both getItemCount and the button labels. Renames edit it in place, so its length stays
     * fixed after construction.
     */
    private String[] names;
    private Context mContext;
    /**
     * Reassigned on every bind, so it refers only to the button of the most recently bound row;
     * the listeners use their own view and captured position instead.
     */
    private Button mBtAction;
    /**
     * Editor taken once in the constructor and reused by every save in askForName.
     */
    private final SharedPreferences.Editor mEdit;


    public MotionAdapter(String[] names, Context context) {
        this.names = names;
        mContext = context;
        SharedPreferences sp = mContext.getSharedPreferences("motion_action", Context.MODE_PRIVATE);
        String str = sp.getString("motion_name", "");
        // An absent or empty saved string leaves the passed array in use. Otherwise the
        // comma-split pieces go through HelperUtils.formStringArray, and its result sets the item
        // count.
        if (!TextUtils.isEmpty(str)) {
            String[] strs = str.split(",");
            this.names = HelperUtils.formStringArray(strs);
        }
        mEdit = sp.edit();

    }


    @NonNull
    @Override
    public MotionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_list,parent,false);
        return new MotionAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MotionAdapter.ViewHolder holder, final int position) {
        mBtAction = holder.itemView.findViewById(R.id.bt_motion_action);
        mBtAction.setText(names[position]);
        mBtAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick");
                // Taps do nothing until a callback is registered; then it receives the position
                // captured at bind time.
                if (callback != null) {
                    callback.onClickListener(position);
                }
            }
        });

        mBtAction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                askForName((Button) v, position);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

    }


    private void askForName(final Button btn, final int position) {
        Log.d(TAG, position + "");

        final AlertDialog.Builder alb = new AlertDialog.Builder(mContext);
        alb.setCancelable(true);
        // A one-element array lets the anonymous OK listener reach the EditText, which is set once
        // before the dialog is shown.
        final EditText[] name = new EditText[1];

        @SuppressLint("InflateParams") View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_name, null);
        alb.setView(dialog);
        name[0] = dialog.findViewById(R.id.et_device_name);
        // The field starts with the button's current label, so confirming without edits writes the
        // same name back.
        name[0].setText(btn.getText().toString());
        alb.setPositiveButton(R.string.bt_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String string = name[0].getText().toString();
                // Empty input stores nothing; the dialog closes and the old name stays.
                if (string.equals("")) {
                    return;
                }
                names[position] = string;
                // The whole array is written each time in Arrays.toString form, the format the
                // constructor reads back, with "%" and "," in a name saved as "%25" and "%2C".
                String[] saved = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    // For names {"wave", "a,b"} the stored value is "[wave, a%2Cb]", so the
                    // constructor's split on "," yields two pieces, not three. A null entry is
                    // saved as "null".
                    saved[i] = String.valueOf(names[i]).replace("%", "%25").replace(",", "%2C");
                }
                mEdit.putString("motion_name", Arrays.toString(saved));
                mEdit.apply();
                // The edited button's text is not set directly; this rebind shows the new name
                // from names.
                notifyDataSetChanged();
            }
        });

        // Cancel only dismisses the dialog; names and stored data stay unchanged.
        alb.setNegativeButton(R.string.bt_cancal, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alb.show();
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public OnClickButtonListener callback = null;

    public interface OnClickButtonListener {
         void onClickListener(int position);
    }

    /**
     * Only the first registration takes effect while a callback is set; the public callback field
     * can still be assigned directly.
     */
    public void setOnClickButtonListener(OnClickButtonListener callback){
        if (this.callback == null) {
            this.callback = callback;
        }
    }

}
