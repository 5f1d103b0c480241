/*
 * A list row that inflates the check_item layout into itself and exposes its title and subtitle
 * views for callers to fill. isChecked, setChecked and toggle all delegate to the inner radio
 * button, so a list in choice mode that checks this row shows the state on the radio.
 */
package com.letv.android.letvlive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;

public final class CheckableItemView extends RelativeLayout implements Checkable  
{  
    public TextView titleView; 
    public TextView subtitleView; 
    private RadioButton radioButton; 
  
    public CheckableItemView(Context context) 
    {  
        super(context);  
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With this row as root and attachToRoot true, the layout's children are added to this
        // row, so the lookups below search inside it.
        final View view = inflater.inflate(R.layout.check_item, this, true); 
        this.titleView =  (TextView) view.findViewById(R.id.title);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        this.radioButton =  (RadioButton) view.findViewById(R.id.radiobutton);  
    }  
  
    @Override  
    public boolean isChecked() {  
        return radioButton.isChecked();  
    }  
  
    @Override  
    public void setChecked(boolean checked) {  
        radioButton.setChecked(checked);  
    }  
  
    @Override  
    public void toggle() {  
        radioButton.toggle();  
    }  
  
}
