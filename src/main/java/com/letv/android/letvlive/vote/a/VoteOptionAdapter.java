/*
 * Backs a vote list in which each row shows an option's picture, title, formatted count, progress
 * bar and vote button, with medal icons on the first three rows. updateCounts merges counts into
 * the options, sorts them by descending count and sets the shared bar maximum, so rows 0 to 2 are
 * the leaders only after it runs. A tap on a vote button records the option id here and in the
 * VoteViewController, raises that option's count by one and rebinds the list. getView asks
 * voteState whether each option was voted on to pick the button state.
 */
package com.letv.android.letvlive.vote.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.player.controller.VoteViewController;
import com.letv.android.letvlive.vote.model.VoteOption;
import com.letv.mobile.core.imagecache.ImageCacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class VoteOptionAdapter extends BaseAdapter implements View.OnClickListener {
    
    private final LayoutInflater inflater;
    /**
     * Option ids voted on through this adapter's buttons, in tap order; getVotedIds returns this
     * same list, not a copy.
     */
    private final List<String> votedIds;
    private final List<VoteOption> options; 
    private final VoteViewController voteState;
    /**
     * Shared progress-bar maximum for every row; it is zero until updateCounts runs.
     */
    private int maxVotes;
    /**
     * Built on the first bound row and reused for each image load after that.
     */
    private DisplayImageOptions imageOptions;
    private final Context context;
    private Map<String, String> optionCounts;
    
    
    /**
     * The options list is kept as given, so the sort in updateCounts reorders the caller's list
     * too.
     */
    public VoteOptionAdapter(Context context, List<VoteOption> options, VoteViewController voteState) {
            this.context =context;
            this.options = options;
            this.inflater = LayoutInflater.from(context);
            this.voteState = voteState;
            this.votedIds = new ArrayList<String>(options.size());
    }
    
    public List<String> getVotedIds() {
            return this.votedIds;
    }
    
    /**
     * Options with no entry in counts keep their current count. A value that is not a decimal
     * integer makes Integer.valueOf throw NumberFormatException. The list must hold at least one
     * option, because the maximum is read from index 0.
     */
    public void updateCounts(Map<String, String> counts) {
            this.optionCounts = counts;
            
            for(VoteOption option : this.options) {
                    if (counts.containsKey(option.getOptId())) {
                            String optNum = counts.get(option.getOptId());
                            option.setOptNum(Integer.valueOf(optNum));
                    }
            }
            
            // The descending sort puts the leader at index 0; the maximum below and the medal
            // switch in getView both rely on this.
            Collections.sort(this.options, new OptionNumComparator(this));
            // The leader's count divided by 0.9, truncated, so a leading count of 450 gives a
            // maximum of 500 and the leader's bar stops at 90% instead of full.
            this.maxVotes = (int) (this.options.get(0).getOptNum() / 0.9);
    }
    
    @Override
    public int getCount() {
            return this.options.size();
    }

    @Override
    public Object getItem(int index) {
            return this.options.get(index);
    }

    @Override
    public long getItemId(int index) {
            return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
            View view = convertView; 
            ViewHolder viewHolder = null;
            // A new row is inflated and tagged with a fresh ViewHolder, while a recycled row
            // reuses its tag, so every view below must be reset on each bind.
            if (view == null) {
                    view = this.inflater.inflate(R.layout.vote_option, null);
                    viewHolder = new ViewHolder(this, view);
                    view.setTag(viewHolder);
            } else {
                    viewHolder= (ViewHolder) view.getTag();
            }
            
            final VoteOption option = this.options.get(position);
            if (option != null) {
                    if (this.imageOptions == null) {
                            this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.imagnull_120x70).showImageForEmptyUri(R.drawable.imagnull_120x70)
                                            .showImageOnFail(R.drawable.imagnull_120x70).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
                    }
                    
                    ImageCacheManager.getInstance().displayImageWithOptions(option.getOptPic(), viewHolder.optPic, imageOptions);
                    
                    viewHolder.optTitle.setText(option.getOptTitle());
                    
                    TextView textView = viewHolder.optNumText;
                    int optNum = option.getOptNum();
                    String strNum = null;
                    // Counts below 10000 show as plain digits. Counts below 100000000 are divided
                    // by 10000, shown with one decimal and followed by the vote_number_wan string,
                    // so 12345 shows as 1.2. Larger counts are divided by 100000000 and followed
                    // by vote_number_yi.
                    if (optNum < 10000) {
                            strNum = String.valueOf(optNum);
                    } else if (optNum < 100000000) {
                            float optNumWan = optNum / 10000.0f;
                            strNum = String.format("%.1f", optNumWan) + this.context.getString(R.string.vote_number_wan);
                    } else {
                            float optNumYi = optNum / 100000000.0f;
                            strNum = String.format("%.1f", optNumYi) + this.context.getString(R.string.vote_number_yi);
                    }
                    
                    textView.setText(strNum);
                    
                    
                    // Every row uses the same maximum, so bar lengths compare across rows.
                    viewHolder.progressBar.setMax(this.maxVotes);
                    viewHolder.progressBar.setProgress(Integer.valueOf(option.getOptNum()));
                    viewHolder.voteButton.setOnClickListener(this);
                    // The tag carries the option id to onClick, which reads it back as a String.
                    viewHolder.voteButton.setTag(option.getOptId());
                    
                    // Both branches set the image and clickability, because a recycled button may
                    // still hold the other state.
                    if(voteState.hasVoted(option.getOptId())) {
                            viewHolder.voteButton.setImageResource(R.drawable.vote_done);
                            viewHolder.voteButton.setClickable(false);
                    } else {
                            viewHolder.voteButton.setImageResource(R.drawable.vote_nodone);
                            viewHolder.voteButton.setClickable(true);
                    }
                    
                    // Position matches rank only because updateCounts sorted the list. The default
                    // branch hides an icon left over from a recycled row.
                    switch (position) {
                    
                            case 0: //top 1
                                    viewHolder.rankIcon.setImageResource(R.drawable.label_gold_24x24);
                                    viewHolder.rankIcon.setVisibility(View.VISIBLE);
                                    
                                    break;
                                    
                            case 1: //top 2
                                    viewHolder.rankIcon.setImageResource(R.drawable.label_sliver_24x24);
                                    viewHolder.rankIcon.setVisibility(View.VISIBLE);
                                    
                                    break;
                                    
                            case 2: //top 3
                                    viewHolder.rankIcon.setImageResource(R.drawable.label_copper_24x24);
                                    viewHolder.rankIcon.setVisibility(View.VISIBLE);
                                    
                                    break;
                                    
                           default: 
                                    viewHolder.rankIcon.setVisibility(View.GONE);
                                    
                    }
            }
            
            return view;
    }

        

    @Override
    public void onClick(View v) {
        
        // Only the vote button is handled; a click on any other view does nothing.
        switch (v.getId()) {
        
        case R.id.vote_button:
                ImageView imgView = (ImageView) v;
                imgView.setImageResource(R.drawable.vote_done);
                
                String optId = (String) imgView.getTag();
                // The local count is then raised by one on the first option with this id, so the
                // row shows the vote before counts are next merged.
                this.votedIds.add(optId);
                this.voteState.recordVote(optId);
                
                for (final VoteOption option: this.options) {
                        if (option.getOptId().equals(optId)) {
                                option.setOptNum(option.getOptNum() + 1);
                                break;
                        }
                }
                
                // Rebinding redraws counts and bars but does not re-sort, so order and medals stay
                // as they are until the next updateCounts.
                this.notifyDataSetChanged();
                
                // Blocks a second tap on this button until it is rebound; getView then sets
                // clickability again from voteState.
                imgView.setClickable(false);
                break;
                
        default:
                break;
                        
        }
        
    }

}
