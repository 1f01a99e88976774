/*
 * Activity that, on creation, builds a CustomDialog2 through DefaultDialogFactory and shows it as
 * a text dialog with a title, a body and sure/cancel buttons. Only the sure button gets a
 * listener, and that listener dismisses the dialog.
 */
package cn.cyririo.jinlin.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.cyririo.jinlin.R;

public class TestDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        final CustomDialog2 customDialog = new DefaultDialogFactory().createDialog(this);
        final DialogDismissListener dialogDismissListener = new DialogDismissListener(this, customDialog);
        customDialog.showTextDialog("title", "这是内容体", null, true, true, true, "确定", dialogDismissListener, "取消", null, null);
    }

}
