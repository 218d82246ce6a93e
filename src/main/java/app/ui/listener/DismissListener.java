/*
 * Dialog button handler that only dismisses the dialog it was pressed on; its Kiran argument is
 * ignored.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.garnobex.animatedeffect.Kiran;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(Kiran ac) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
