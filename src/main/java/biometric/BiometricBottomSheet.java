/*
 * Shows a bottom-sheet dialog built from view_bottom_sheet with the app icon and title, subtitle,
 * description and status text, and reports a press of its cancel button to a BiometricListener.
 * The text views are public so other code can fill them, and FingerprintHelper.showStatus writes
 * into statusView.
 */
package biometric;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BiometricBottomSheet extends BottomSheetDialog implements View.OnClickListener {

    public Context context;
    public ImageView logoView;
    public TextView titleView, statusView, subtitleView, descriptionView;
    public Button cancelButton;

    public BiometricListener listener;

    public BiometricBottomSheet(Context context, BiometricListener listener) {
        super(context, R.style.BottomSheetDialogTheme);
        // Keeps the application context rather than the one passed in, and only its package name
        // is read here.
        this.context = context.getApplicationContext();
        this.listener = listener;

        View sheetView = getLayoutInflater().inflate(R.layout.view_bottom_sheet, null);
        setContentView(sheetView);

        this.cancelButton = findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(this);

        this.logoView = findViewById(R.id.img_logo);
        this.titleView = findViewById(R.id.item_title);
        this.statusView = findViewById(R.id.item_status);
        this.subtitleView = findViewById(R.id.item_subtitle);
        this.descriptionView = findViewById(R.id.item_description);

        // If the icon lookup throws, the trace is printed and the logo keeps whatever the layout
        // sets.
        try {
            Drawable drawable = this.getContext().getPackageManager().getApplicationIcon(this.context.getPackageName());
            logoView.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
        this.listener.onAuthenticationCancelled();
    }
}
