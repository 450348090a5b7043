/*
 * Search screen for the hadith books: a spinner offers each book name from BookDetailsDao plus an
 * "All Books" entry, with a query box and a search-mode toggle. Pressing search validates the
 * input, clears the shared result collections and starts a fresh SearchTask. That task reads
 * tableIndex, query, hadithNumberToggle and bookKeys from this fragment, fills hadithList and
 * resultsByHadith, then binds them to resultList. Tapping a result loads its whole chapter and
 * hands it to the BookDetailsListener. setListener must be called before the back button or a
 * result is tapped.
 */
package com.pelradex.completehadith.hadithdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.TableNames;
import com.pelradex.completehadith.adapters.SearchExpandableAdapter;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.database.BookDetailsDao;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.listeners.BookDetailsListener;
import com.pelradex.completehadith.models.HadithModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchFragment extends Fragment implements View.OnClickListener, ExpandableListView.OnChildClickListener{
	private SearchTask searchTask;
	
	private static SearchFragment instance;
	
	public static SearchFragment newInstance(){
		return instance = new SearchFragment();
	}
	
	private TextView titleView;
	private ImageView backButton;
	/**
	 * Zero-based spinner position, or -1 with no selection; SearchTask shifts it by one to choose
	 * the book.
	 */
	int tableIndex;
	ToggleButton hadithNumberToggle;
	private Spinner tableSpinner;
	private ArrayList tableNames;
	String query;
	private Button searchButton;
	TextView resultView;
	private LinearLayout resultLayout;
	private TextView instructionView;
	
	ExpandableListView resultList;
	SearchExpandableAdapter resultAdapter;
	/**
	 * Maps each top-level hit in hadithList to the list of matches inside that hit's chapter; the
	 * groups and children of resultList.
	 */
	HashMap resultsByHadith;
	ArrayList hadithList;
	String tableName;
	private AutoCompleteTextView searchText;
	/**
	 * Keys of every book, searched one after another when "All Books" is chosen.
	 */
	ArrayList bookKeys;
	
	private BookDetailsListener listener;

	public void setListener(BookDetailsListener listener){
		this.listener = listener;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// inflate the layout with the main layout
		View v = inflater.inflate(R.layout.fragment_search, container, false);
		
		titleView = (TextView) v.findViewById(R.id.tv_searchpage_title);
		resultView = (TextView) v.findViewById(R.id.tv_search_result);
		instructionView = (TextView) v.findViewById(R.id.tv_search_instruction);
		backButton = (ImageView) v.findViewById(R.id.btn_searchpage_back);
		searchButton = (Button) v.findViewById(R.id.btn_searchpage_search);
		hadithNumberToggle = (ToggleButton) v.findViewById(R.id.tb_search_HadithNumber);
		searchText = (AutoCompleteTextView) v.findViewById(R.id.actv_searchpage_text);
		tableSpinner = (Spinner) v.findViewById(R.id.spinner_search);
		resultLayout = (LinearLayout) v.findViewById(R.id.ll_searchview_result);
		resultList = (ExpandableListView) v.findViewById(R.id.elv_search_expandable_list);
		
		// add event listeners
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		resultList.setOnChildClickListener(this);
		
		// add an all items table
		// "All Books" goes last. SearchTask maps spinner position 12 (the 13th entry) to all
		// books, so this relies on the DAO returning twelve names.
		tableNames = BookDetailsDao.getTableNames();
		tableNames.add("All Books");
		
		// set up a spinner
		ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_row, tableNames);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tableSpinner.setAdapter(dataAdapter);
		
		hadithList = new ArrayList();
    	resultsByHadith = new HashMap();
    	bookKeys = BookDetailsDao.getBookKeys();	
		
		titleView.setText("SEARCH");
		
		instructionView.setVisibility(View.VISIBLE);
		instructionView.setMovementMethod(new ScrollingMovementMethod());
		resultLayout.setVisibility(View.GONE);
		
		// pass the view
		return v;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		// The group position indexes hadithList, whose entry is the key for that group's child
		// list in resultsByHadith.
		HadithModel h = (HadithModel)
                (((ArrayList)resultsByHadith.get(hadithList.get(groupPosition))).get(childPosition));
		
		// The stored book title is turned back into the table ID that HadithDao expects.
		String bookID = (String) TableNames.titleToTable.get(h.getBookTitle());
		ArrayList hadithsInSection = HadithDao.getHadithsByChapterNumber(bookID, h.getChapterNumber());
		
		// locate the hadith in the chapter
		int hadithPosition = 0;
		// Finds the tapped hadith by ID within its chapter; if several match, the last wins, and
		// if none does, the chapter opens at position 0.
		for(int i=0; i < hadithsInSection.size(); i++){
			if(((HadithModel) hadithsInSection.get(i)).getId() == h.getId()){
				hadithPosition = i;
			}
		}
		
		// No BookDetailsModel is available on this path, so null is passed for the book details.
		listener.onHadithsOpened(hadithsInSection, hadithPosition, bookID, null);
		
		// Returning false reports the click as not consumed.
		return false;
	}
	
	public void onDestroyView(){
		super.onDestroyView();
	}
	
	public void onPause(){
		super.onPause();
	}
	
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_searchpage_back:
			listener.onBack();
			break;
		case R.id.btn_searchpage_search:
			// A new task is built on every press because an AsyncTask instance can be executed
			// only once.
			searchTask = new SearchTask(this);
			
			// get the tableName from the search page
			tableIndex = tableSpinner.getSelectedItemPosition(); 
			
			query = searchText.getText().toString().trim();
			boolean createSearch;
			// The first three branches catch an empty query or a missing selection. So by the
			// quote check, the query has at least one character, and substring(0, 1) cannot fail.
			if(tableIndex == -1 && query.length() == 0){
				Toast.makeText(getActivity(), "Insert search words and choose table", Toast.LENGTH_SHORT).show();
				createSearch = false;
			}else if (tableIndex == -1 && query.length() != 0){
				Toast.makeText(getActivity(), "Choose table", Toast.LENGTH_SHORT).show();
				createSearch = false;
			}else if(tableIndex != -1 && query.length() == 0){
				Toast.makeText(getActivity(), "Insert search words", Toast.LENGTH_SHORT).show();
				createSearch = false;
			}else if(query.split(" ").length > 1 &&
					"\"".equalsIgnoreCase(query.substring(0, 1)) == false &&
					query.substring(query.length() - 1, query.length()).equalsIgnoreCase("\"") == false &&
					query.split(" OR ").length == 1 && !query.contains(" -")){
				// Reached when the query has several words, neither starts nor ends with a double
				// quote, and contains neither " OR " nor " -". For example, fasting month is
				// rejected, while "fasting month", fasting OR month and fasting -month pass.
				Toast.makeText(getActivity(), "For more than 1 word, use double quotes", Toast.LENGTH_SHORT).show();
				createSearch = false;
			}else{
				createSearch = true;
			}
			
			// Both collections are cleared before execute because SearchTask appends to them and
			// indexes hadithList from zero.
			if(createSearch){
				resultsByHadith.clear();
				hadithList.clear();
				searchTask.execute(query);
				
				Toast.makeText(getActivity(), "Tap on the screen to cancel search", Toast.LENGTH_SHORT).show();
				instructionView.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
			}
			
			// toggle the soft keyboard after clicking
			ViewUtils.showKeyboard(getActivity());
			break;
		default:
			break;
		}
	}

	
}
