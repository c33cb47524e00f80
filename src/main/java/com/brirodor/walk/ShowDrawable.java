/*
 * Shows one of four bundled pictures, chosen at random, in an ImageView after scaling it to a
 * height and width given by the caller.
 */
package com.brirodor.walk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

public class ShowDrawable {

	protected void ShowPicture(Context context, ImageView image, double heightcal, double widthcal){

			// Math.random() lies in [0,1), so r is 0 to 3 and exactly one branch below runs.
			int r=(int) (Math.random() * 4);
			Resources res = context.getResources();

		if(r==0){
			Bitmap picture = BitmapFactory.decodeResource(res,R.drawable.png_0);
			Bitmap resizedBitmap = getResizedBitmap(picture, heightcal,widthcal);
			image.setImageBitmap(resizedBitmap);
		}else if(r==1){
			Bitmap picture = BitmapFactory.decodeResource(res,R.drawable.png_1);
			Bitmap resizedBitmap = getResizedBitmap(picture, heightcal,widthcal);
			image.setImageBitmap(resizedBitmap);
		}else if(r==2){
			Bitmap picture = BitmapFactory.decodeResource(res,R.drawable.png_2);
			Bitmap resizedBitmap = getResizedBitmap(picture, heightcal,widthcal);
			image.setImageBitmap(resizedBitmap);
		}else if(r==3){
			Bitmap picture = BitmapFactory.decodeResource(res,R.drawable.png_3);
			Bitmap resizedBitmap = getResizedBitmap(picture, heightcal,widthcal);
			image.setImageBitmap(resizedBitmap);
		}

	}

    public Bitmap getResizedBitmap(Bitmap bm, double newHeight, double newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();
    	// Each axis is scaled on its own, so the aspect ratio changes unless the target matches
    	// the source; e.g. an 800 by 600 bitmap sent to 540 by 405 scales both axes by 0.675.
    	double scaleWidth = newWidth / width;
        double scaleHeight = newHeight / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale((float)scaleWidth, (float)scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
            bm, 0, 0, width, height, matrix, false);

    	// With filter false, createBitmap scales without bilinear smoothing.
    	return resizedBitmap;
    }

}
