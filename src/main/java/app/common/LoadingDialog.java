/*
 * Shows a dialog with no title bar and a transparent background that plays the loading GIF through
 * Glide. Set cancelable before calling show. Each show builds a new Dialog and replaces the dialog
 * field, so callers dismiss the most recent one through that field.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elletia.leavemanagement.R;

public class LoadingDialog {
    public Activity activity;
    public Dialog dialog;
    public Boolean cancelable = true;
    public  ImageView animationView;
    public LoadingDialog(Activity activity){
        this.activity=activity;
    }
    public void show(){
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (cancelable){
            dialog.setCancelable(true);
        }
        else {
            dialog.setCancelable(false);
        }
        // The back press follows cancelable, but a touch outside never closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.custom_progress_dialog);
        animationView=dialog.findViewById(R.id.lottie_animation_view);
        Glide.with(activity).asGif().load(DrawableResources.loading_gif).into(animationView);
        dialog.show();

    }

}
