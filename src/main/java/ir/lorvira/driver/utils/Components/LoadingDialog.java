/*
 * A Dialog that shows a layout with no title bar and a transparent window background, and can fill
 * in a title, message and two buttons. onCreate reads the text fields and click listeners once
 * while building the views, so they must be assigned before the dialog is first shown.
 * withCancelable returns the dialog itself so calls can be chained.
 */
package ir.lorvira.driver.utils.Components;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ir.lorvira.driver.R;

public class LoadingDialog extends Dialog implements DialogInterface.OnShowListener {

    String title = "";
    String message = "";
    String okText = "";
    String cancelText = "";
    int layoutRes = R.layout.loading_dialog;

    AppCompatButton okButton, cancelButton;
    View.OnClickListener okClickListener;
    View.OnClickListener cancelClickListener;


    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. The transparent decor lets the
        // layout's own background replace the default dialog frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setBackgroundResource(
                android.R.color.transparent);
        setContentView(layoutRes);


        // Views are looked up only when title is non-empty. With an empty title, the message, the
        // button texts and both listeners are all ignored.
        if (!title.equals("")) {
            TextView txtQuestion = (TextView) findViewById(R.id.qtd_message_txt);
            TextView txtTitle = (TextView) findViewById(R.id.qtd_title);
            txtQuestion.setText(message);
            txtTitle.setText(title);

            okButton = (AppCompatButton) findViewById(R.id.qtd_ok);
            okButton.setText(okText);
            cancelButton = (AppCompatButton) findViewById(R.id.qtd_cancel);
            cancelButton.setText(cancelText);

            // Null listeners are skipped, so a missing listener leaves the button with no click
            // handler from this class.
            if (okClickListener != null)
                okButton.setOnClickListener(okClickListener);
            if (cancelClickListener != null)
                cancelButton.setOnClickListener(cancelClickListener);

        }

        // The dialog registers itself as its own show listener, so onShow below runs each time the
        // dialog appears.
        setOnShowListener(this);
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {

    }
}
