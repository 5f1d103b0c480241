/*
 * Caches the child views of one vote_option row, so the adapter looks them up once per inflated
 * row and reuses them when the row is recycled. The adapter stores the holder as the row's tag and
 * reads it back on later binds. It also stores the option id on voteButton's tag for click
 * handling.
 */
package com.letv.android.letvlive.vote.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.letvlive.R;

final class ViewHolder {
    
        final VoteOptionAdapter adapter;
        
        ImageView optPic;
        TextView optTitle;
        ImageView rankIcon; //1st, 2nd or 3rd iamge icon
        TextView optNumText; // vote count
        ProgressBar progressBar;
        ImageView voteButton;
        
        public ViewHolder(VoteOptionAdapter adapter, View convertView) {
                this.adapter = adapter;
                this.optPic = (ImageView) convertView.findViewById(R.id.opt_pic);
                this.optTitle =(TextView) convertView.findViewById(R.id.opt_title);
                this.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
                this.optNumText = (TextView) convertView.findViewById(R.id.opt_number);
                this.progressBar = (ProgressBar)convertView.findViewById(R.id.proBar_pop);
                this.voteButton = (ImageView) convertView.findViewById(R.id.vote_button);
        }
}
