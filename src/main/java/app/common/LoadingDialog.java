package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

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
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(LayoutResources.custom_progress_dialog);
        animationView=(ImageView) dialog.findViewById(IdResources.lottie_animation_view);
        Glide.with(activity).asGif().load(Integer.valueOf(DrawableResources.loading_gif)).into(animationView);
        dialog.show();

    }

}
