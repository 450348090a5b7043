/*
 * Runs a search in the background for SearchFragment and writes the hits straight into the
 * fragment's hadithList and resultsByHadith. A cancelable progress dialog covers the work;
 * cancelling it through CancelListener cancels the task. onPostExecute binds the results to the
 * fragment's list and shows the total match count.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelradex.completehadith.adapters.SearchExpandableAdapter;
import com.pelradex.completehadith.database.BookDetailsDao;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.models.HadithModel;

import java.util.ArrayList;

final class SearchTask extends AsyncTask{
	// reference to the owning fragment
	final SearchFragment owner;

	String searchMode;
	ProgressDialog progressDialog;
	int matchCount;
	
	public SearchTask(SearchFragment fragment) {
		owner = fragment;
		
		// initialize the progress dialog for this instance
		progressDialog = new ProgressDialog(owner.getActivity());
		matchCount = 0;
		
		// The toggle's current label text, not its checked state, is what HadithDao receives as
		// the search mode.
		searchMode = owner.hadithNumberToggle.getText().toString().trim();
		
		// initialize the progress dialog and handle the cancellation of the task
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new CancelListener(this));
		progressDialog.setOnDismissListener(new CancelTaskOnDismissListener(this));
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Cancellation is checked only here; once the search loops start, they run to the end.
		if(!isCancelled()){
			// Spinner positions 0–11 become books 1–12, and position 12, the "All Books" entry,
			// becomes 13. Any other value leaves tableName as an earlier search set it.
			int index = owner.tableIndex + 1;
			
			if(index > 0 && index <= 12){
				owner.tableName = BookDetailsDao.getBookKey(index);
			}else if(index == 13){
				owner.tableName = "ALL";
			}
			
			if(owner.tableName.equals("ALL") == false){
				ArrayList hadithResult = HadithDao.searchHadiths(owner.tableName, owner.query, searchMode);
				
				for(int i = 0; i < hadithResult.size(); i++){
					HadithModel h = (HadithModel)hadithResult.get(i);
					String hn = h.getHadithNumber();
					
					owner.hadithList.add(h);
					ArrayList hadithsForHadithNumber = HadithDao.searchHadithsInChapter(owner.tableName, owner.query, hn, searchMode);
					// hadithList was empty at the start, so index i is the hit just added, keyed
					// to the matches in its chapter.
					owner.resultsByHadith.put(owner.hadithList.get(i), hadithsForHadithNumber);
				}
			}else{
				int count = 0;
				// count indexes hadithList across all books, because j restarts at zero for each
				// book.
				for(int i = 0; i < owner.bookKeys.size(); i++){
					ArrayList hadithResult = HadithDao.searchHadiths((String)owner.bookKeys.get(i), owner.query, searchMode);
					
					for(int j = 0; j < hadithResult.size(); j++){
						HadithModel hadith = (HadithModel)hadithResult.get(j);
						String hn = hadith.getHadithNumber();
						
						owner.hadithList.add(hadith);
						ArrayList hadithsForHadithNumber = HadithDao.searchHadithsInChapter((String)owner.bookKeys.get(i), owner.query, hn, searchMode);
						
						owner.resultsByHadith.put(owner.hadithList.get(count), hadithsForHadithNumber);
						count++;
					}
				}
			}
		}
		return null;
	}
	
	@Override
	protected void onCancelled() {
		Toast.makeText(owner.getActivity(), "Search cancelled", Toast.LENGTH_SHORT)
            .show();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		
		owner.resultAdapter = new SearchExpandableAdapter(owner.getActivity(), owner.hadithList, owner.resultsByHadith);
		owner.resultList.setAdapter(owner.resultAdapter);
		
		if(owner.resultsByHadith.isEmpty() == false){
			// The counts are summed per group; groups with 2, 1 and 4 children give 7.
			for (int i = 0; i < owner.hadithList.size(); i++){
	            int childcount = owner.resultAdapter.getChildrenCount(i);
	            matchCount += childcount;
	        }
			owner.resultView.setText(matchCount + " Search results found for the\nkeyword '" + owner.query + "'");
		}else{
			owner.resultView.setText("No results found");
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.setMessage("Searching...");
		progressDialog.show();
	}
	
}
