/*
 * Holds one portal folder of a user's content, filled through the package setters while Catalog
 * parses responses. Root folders keep the items given at parse time. Sub-folders fetch their items
 * lazily on the first getItems call, using the owning Catalog's URL, token and MCS connection, and
 * then keep them. The created date can only be read on sub-folders.
 */
package com.esri.core.internal.catalog;

import com.esri.core.internal.io.handler.RestRequestHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class Folder {
	
	private String folderName;
	private Date createdDate;
	private List<Item> items;
	private String username;
	private String id;
	private boolean rootFolder;
	private Catalog catalog;

	Folder(Catalog catalog,boolean rootFolder) {
		this.catalog = catalog;
		this.rootFolder =rootFolder;
		this.items = new ArrayList<Item>();
	}

	public Date getCreatedDate() {
		if (rootFolder) {
			// Root folders never receive a created date from the catalog's parsing, so reading it
			// is refused rather than returning null.
			throw new RuntimeException("Created date is only available for sub folders");
		}
		return createdDate;
	}

	public String getFolderName() {
		return folderName;
	}

	/**
	 * Returns the list of items contained in this Folder. For the
	 * root folder, it returns the Items contained in it. For a sub-folder
	 * without items yet, its items are fetched from the portal.
	 * @return Items within this folder
	 * @throws CatalogException When a Portal ArcGIS resource cannot
	 * be fetched successfully for any reason.
	 */
	public List<Item> getItems() throws CatalogException {
		if (rootFolder) {
		} else {
			// A non-empty list counts as already loaded. An empty one triggers a fetch, so a
			// sub-folder that is truly empty is requested again on every call.
			if (this.items != null && this.items.size() > 0) {
			} else {
				// Without a signed-in token the query map stays null, and the request is sent with
				// no token parameter.
				HashMap<String, String> queryParams = null;
				if (catalog.getUserToken() != null) {
					queryParams = new HashMap<String, String>();
					queryParams.put("token", catalog.getUserToken());
				}
				try {
					JsonParser jp = RestRequestHandler.get(catalog.getUrl()
							+ "/sharing/content/users/" + username + "/" + id,
							queryParams, catalog.getMcsConnection());
					while (jp.nextToken() != JsonToken.END_OBJECT) {
						String name = jp.getCurrentName();
						jp.nextToken();
						if (name.equals("username")) {
							jp.getText();
						} else if (name.equals("currentFolder")) {
							// The nested folder object is skipped whole, so the outer loop resumes
							// at the next top-level field.
							jp.skipChildren();
						} else if (name.equals("items")) {
							if (jp.getCurrentToken() != JsonToken.START_ARRAY)
								throw new RuntimeException(
										"Invalid Json response..");
							this.items = new ArrayList<Item>();
							while (jp.nextToken() != JsonToken.END_ARRAY) {
								Item item = new Item(catalog.getUrl());
								item.fromJson(jp, null, catalog);
								this.items.add(item);
							}
						}
					}
				} catch (Exception e) {
					throw new CatalogException(
							"Unable to get the Items stored in this folder",
							e);
				}
			}
		}

		return items;
	}

	public boolean isRootFolder(){
		return rootFolder;
	}
	
	protected void setCreatedDate(Date d) {
		this.createdDate = d;
	}

	protected void setFolderName(String name) {
		this.folderName = name;
	}

	protected void setId(String id) {
		this.id = id;
	}

	protected void setItems(List<Item> items) {
		this.items = items;
	}

	protected void setUsername(String username) {
		this.username = username;
	}
}
