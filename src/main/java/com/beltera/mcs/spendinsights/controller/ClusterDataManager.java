/*
 * Holds one shared set of selections for the cluster screens: chosen month and card, location
 * cluster, and centroid request list. getInstance creates the single instance on first call and
 * returns it afterwards. setRequest replaces month, card and list together and records a
 * month-and-card key.
 */
package com.beltera.mcs.spendinsights.controller;

import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.LocationCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//--IMPORTANT: Cannot directly instantiate this class. Use getInstance()
public class ClusterDataManager {
	private int selectedMonth;
	private String selectedCardId;
	private LocationCluster locationCluster;
	private List centroidRequestList;
	/**
	 * Filled only by setRequest, with a null value for each month and card pair seen.
	 */
	private HashMap requestKeys = new HashMap();
	
	private static ClusterDataManager instance;
	
	private ClusterDataManager() {
		locationCluster = new LocationCluster();
		centroidRequestList = new ArrayList();
	}
	
	public static ClusterDataManager getInstance() {
		if (instance == null) {
			instance = new ClusterDataManager();
		}
		return instance;
	}
	
	public List<CentroidRequest> getCentroidRequestList() {
		return centroidRequestList;
	}
	
	public LocationCluster getLocationCluster() {
		return locationCluster;
	}
	
	public String getSelectedCardId() {
		return selectedCardId;
	}
	
	public int getSelectedMonth() {
		return selectedMonth;
	}
	
	public void setLocationCluster(LocationCluster cluster) {
		try {
			locationCluster = cluster;
		} catch (Exception e) {
		}
	}
	
	public void setRequest(int month, String cardId, List<CentroidRequest> routeList) {
		selectedMonth = month;
		selectedCardId = cardId;
		centroidRequestList = routeList;
		
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(month);
		keyBuilder.append(cardId);
		
		// Month digits are followed by the card id with no separator, so month 3 and card "A1"
		// give "3A1"; a key already present is left unchanged.
		String requestKey = keyBuilder.toString();
		if (!requestKeys.containsKey(requestKey)) {
			requestKeys.put(requestKey, null);
		}
	}
}
