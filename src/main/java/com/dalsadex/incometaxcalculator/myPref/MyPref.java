/*
 * Stores a first-run flag in the app's private "myPref" preferences file. isFirstTime reports true
 * until setFirstTime has written false.
 */
package com.dalsadex.incometaxcalculator.myPref;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPref {

    Context context;
    SharedPreferences sharedPreferences;
    /**
     * Created once in the constructor and reused by every write.
     */
    SharedPreferences.Editor editor;

    public MyPref(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    public void setFirstTime(){
        this.editor.putBoolean("isFirstTime", false);
        this.editor.commit();
        this.editor.apply();
    }

   public boolean isFirstTime(){
       // Defaults to true when the key was never written, so a fresh install reads as a first run.
       return this.sharedPreferences.getBoolean("isFirstTime", true);
   }
}
