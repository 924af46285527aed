package com.esri.core.internal.catalog;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.io.UserCredentials.AuthenticationType;
import com.esri.core.map.CallbackListener;
import com.esri.core.portal.WebMap;

import java.io.InterruptedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Client for one portal URL. It keeps the sign-in state (user name, password, token and its
 * expiry) and an optional connection to the associated MCS server.
 */
public class Catalog {

	private URL url = null;
	private URL secureUrl = null;
	private String username = null;
	private String password = null;
	private String token = null;
	private Date tokenExpiry = null;
	/**
	 * Token lifetime in seconds, 3600 by default. It is static, so every Catalog instance shares
	 * it and uses it on its next sign-in.
	 */
	private static long tokenExpirationTime = 60 * 60; // 1 hour default
	/**
	 * 24 * 60 * 60 * 365 = 31,536,000 seconds. This is the upper bound checked by
	 * setDefaultTokenExpirationTime.
	 */
	private static long maxTokenExpirationTime = 24 * 60 * 60 * 365; // 1 year

	private User signedInUser;
	private AuthContext mcsConnection; // Used for making request to associated MCS server

	public Catalog(URL url) {
		this.url = url;
	}

	/**
	 * Runs on the calling thread, since the Runnable is run directly and no new thread is started.
	 * The listener gets onCallback on success and onError on any other failure. A cancelled or
	 * interrupted request gets neither.
	 */
	public static void getItem(final String url, final String itemId,
			final String username, final String password,
			final CallbackListener<Item> listener) {

		Runnable r = new Runnable() {

			@Override
			public void run() {
				Throwable th = null;
				try {
					AuthContext connection = createConnection(url, username,
							password);
					JsonParser jp = RestRequestHandler.get(url
							+ "/content/items/" + itemId, null, connection);
					Item item = new Item();
					item.fromJson(jp, null, null);
					// The address is stored on the item so that getWebMap(Item, ...) can build its
					// request from the item alone.
					item.setMCSAddress(url);
					// An exception thrown by onCallback is caught below and also reported through
					// onError.
					listener.onCallback(item);
				} catch (InterruptedIOException
						| InterruptedException e) {
					// Cancelled or interrupted requests end without a callback
				} catch (Throwable e) {
					th = e;
				}

				if (th != null) {
					listener.onError(th);
				}
			}
		};
		r.run();
	}

	/**
	 * A null item is reported through onError, not thrown. The item must carry an MCS address, as
	 * items returned by getItem do.
	 */
	public static void getWebMap(final Item item, final String username,
			final String password, final CallbackListener<WebMap> listener) {

		if (item == null) {
			listener.onError(new Exception("Item cannot be null."));
		} else {

			Runnable r = new Runnable() {
				@Override
				public void run() {
					Throwable th = null;
					try {
						AuthContext connection = createConnection(
								item.getMCSAddress(), username, password);
						JsonParser jp = RestRequestHandler.get(
								item.getMCSAddress() + "/content/items/" + item.getId() + "/data",
								null, connection);
						// The item's extent and spatial reference are handed to the web map along
						// with the parsed data.
						WebMap webmap = WebMap.newInstance(jp, item.getExtent(), item.getSpRef());
						listener.onCallback(webmap);
					} catch (InterruptedIOException
							| InterruptedException e) {
						// Cancelled or interrupted requests end without a callback
					} catch (Throwable e) {
						th = e;
					}

					if (th != null) {
						listener.onError(th);
					}
				}
			};
			r.run();
		}
	}

	/**
	 * Chains getItem and getWebMap(Item, ...). Both run synchronously, so the web map callback has
	 * finished before this method returns. A failure while fetching the item reaches the caller's
	 * listener through listenerOnItem.
	 */
	public static void getWebMap(final String url, final String itemId,
			final String username, final String password,
			final CallbackListener<WebMap> listener) {

		Runnable r = new Runnable() {

			@Override
			public void run() {
				Throwable th = null;
				try {
					CallbackListener<Item> listenerOnItem = new CallbackListener<Item>() {

						@Override
						public void onCallback(Item item) {
							Catalog.getWebMap(item, username, password,
									listener);
						}

						@Override
						public void onError(Throwable e) {
							listener.onError(e);
						}
					};
					Catalog.getItem(url, itemId, username, password,
							listenerOnItem);

				} catch (Throwable e) {
					th = e;
				}
				if (th != null) {
					listener.onError(th);
				}
			}
		};
		r.run();
	}

	static AuthContext createConnection(String url, String username,
			String password) throws ExecutionException, InterruptedException {
		if (url == null) {
			return null;
		}
		String sbtMcs = url.toLowerCase();
		// Strip trailing '/' if its there
		if (sbtMcs.endsWith("/")) {
			sbtMcs = sbtMcs.substring(0, sbtMcs.length() - 1);
		}

		// Now strip the definitive name of an MCS if it is there
		if (sbtMcs.contains("/")) {
			sbtMcs = sbtMcs.substring(0, sbtMcs.lastIndexOf("/"));
		}
		sbtMcs = sbtMcs + "/rest/";
		UserCredentials credentials = new UserCredentials();
		// Credentials are set only when both the user name and the password contain non-blank
		// text. Otherwise the connection is made without a user account.
		if (username != null && username.trim().length() != 0 && password != null
				&& password.trim().length() != 0) {
			credentials.setUserAccount(username, password);
		}
		credentials.setAuthenticationType(AuthenticationType.HTTP);
		return AuthContext.create(sbtMcs, credentials);
	}

	AuthContext getMcsConnection() {
		return mcsConnection;
	}

	/**
	 * Fetch signed in user's root folder containing
	 * Items existing directly in the user root folder and 
	 * sub-folder information. 
	 * To get the items stored in a sub-folder call getItems() on Folder.
	 * @return Signed in individual users root folder and sub-folder 
	 * information. 
	 * @throws CatalogException When a Portal ArcGIS resource cannot
	 * be fetched successfully for any reason.
	 */
	@SuppressWarnings("deprecation")
	public List<Folder> getMyContents() throws CatalogException {

		// getUserToken may sign in again if the token has expired. It returns null only when no
		// sign-in has happened.
		if (getUserToken() == null) {
			throw new RuntimeException(
					"Access denied. User content is accessible only to signed in users");
		}
		HashMap<String,String> queryParams = new HashMap<String,String>();
		queryParams.put("token", getUserToken());
		List<Folder> folders = new ArrayList<Folder>();
		// The root folder takes its items from this response. Sub-folders start empty and load
		// their items later in Folder.getItems.
		Folder rootFolder = new Folder(this,true);
		try {
			JsonParser jp = RestRequestHandler.get(url + "/sharing/content/users/"+ username,queryParams);
			// Each pass reads a field name, then advances onto its value.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken();
				if (name.equals("currentFolder")){ 
					jp.getText();
					rootFolder.setFolderName("root");
				} else if (name.equals("username")) {
					rootFolder.setUsername(jp.getText());	
				}else if (name.equals("items")) {
					if(jp.getCurrentToken() != JsonToken.START_ARRAY)
						throw new RuntimeException("Invalid Json response..");
					List<Item> items = new ArrayList<Item>();
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						// Item.fromJson consumes the whole item object, so the next nextToken
						// lands on the following element or on END_ARRAY.
						Item item = new Item(url);
						item.fromJson(jp,null,this);
						items.add(item);
					}
					rootFolder.setItems(items);
				} else if (name.equals("folders")) {
					if(jp.getCurrentToken() != JsonToken.START_ARRAY)
						throw new RuntimeException("Invalid Json response..");
					
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						Folder usersFolder = new Folder(this,false);
						while (jp.nextToken() != JsonToken.END_OBJECT) {
							name = jp.getCurrentName();
							jp.nextToken();
							if (name.equals("username")) {
								usersFolder.setUsername(jp.getText());
							}else if (name.equals("id")) {
								usersFolder.setId(jp.getText());
							}else if (name.equals("title")) {
								usersFolder.setFolderName(jp.getText());
							}else if (name.equals("created")) {
								// "created" is read as epoch milliseconds, which is what
								// Date(long) expects.
								usersFolder.setCreatedDate(new Date(jp.getLongValue()));
							}
						}
						folders.add(usersFolder);
					}
				}
			}
			// The root folder always goes at index 0, ahead of the sub-folders in response order.
			folders.add(0, rootFolder);
		} catch (Exception e) {
			throw new CatalogException("Unable to retrieve user's content",e);
		}
		return folders;
	}
	
	/**
	 * Get the signed in user's groups. A list is returned containing
	 * the information of each one of the user's groups.
	 * @return A list containing signed in user's groups.
	 * @throws CatalogException When a Portal ArcGIS resource
	 * cannot be fetched successfully for any reason.
	 */
	public List<Group> getMyGroups() throws CatalogException {

		if (getUserToken() == null) {
			throw new CatalogException(
					"Access denied. User groups is accessible only to signed in users");
		}
		// Goes through getSignedInUser, so the user is fetched at most once.
		return getSignedInUser().getGroups();
	}

	public User getSignedInUser() throws CatalogException {
		if (getUserToken() == null) {
			throw new CatalogException(
					"There is no signed in user at this time");
		}
		// The user is fetched only on the first call and cached. Later calls return the same
		// object.
		if (signedInUser == null) {
			HashMap<String, String> queryParams = new HashMap<String, String>();
			queryParams.put("token", getUserToken());
			JsonParser jp = null;
			try {
				jp = RestRequestHandler.get(url + "/sharing/community/users/"
						+ username, queryParams);
				User user = new User();
				user.fromJson(jp, null, this);
				signedInUser = user;
			} catch (Exception e) {
				throw new CatalogException(
						"Unable to get User info for the signed in user",
						e);
			}
		}
		return signedInUser;
	}

	protected URL getUrl() {
		return url;
	}

	/**
	 * Returns null when not signed in. An expired token is renewed by signing in again with the
	 * stored user name and password. That step can throw CatalogException.
	 */
	protected String getUserToken() throws CatalogException {
		String t = null;
		if (token != null) {
			if (new Date().before(tokenExpiry)) {
				t = token;
			} else {
				// Generate a new token since it has expired
				signIn(username, password);
				t = token;
			}
		}
		return t;
	}

	/**
	 * Requests go through mcsConnection, which signInToMCS sets. Exactly one '/' is placed before
	 * "content/allItems".
	 */
	public List<Folder> getWebMapsFromContentServer() throws CatalogException {
		List<Folder> folders = new ArrayList<Folder>();
		try {
			
			String strUrl = url.toString();
			if (!strUrl.endsWith("/")) {
				strUrl += "/";
			}
			strUrl += "content/allItems";
			HashMap<String, String> urlParams = new HashMap<String, String>();
			urlParams.put("type", "Web Map");
			
			JsonParser jp = RestRequestHandler.get(strUrl,urlParams,mcsConnection);
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken();
				if (name.equals("itemFolders")) {
					if (jp.getCurrentToken() != JsonToken.START_ARRAY)
						continue;
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						// Entries that are not objects are skipped.
						if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
							continue;
						}
						// Marked as a root folder so that getItems returns the items parsed here
						// and does not fetch them again.
						Folder folder = new Folder(this, true);
						while (jp.nextToken() != JsonToken.END_OBJECT) {
							name = jp.getCurrentName();
							jp.nextToken();
							if (name.equals("currentFolder")) {
								if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
									continue;
								} else {
									while (jp.nextToken() != JsonToken.END_OBJECT) {
										name = jp.getCurrentName();
										jp.nextToken();
										if (name.equals("username")) {
											folder.setUsername(jp.getText());
										} else if (name.equals("title")) {
											folder.setFolderName(jp.getText());
										} else if (name.equals("id")) {
											folder.setId(jp.getText());
										}
									}
								}
							} else if (name.equals("items")) {
								if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
									continue;
								} else {
									List<Item> items = new ArrayList<Item>();
									while (jp.nextToken() != JsonToken.END_ARRAY) {
										Item item = new Item();
										item.fromJson(jp, null, this);
										items.add(item);
									}
									folder.setItems(items);
								}
							}
						}
						folders.add(folder);
					}
				}
			}

		} catch (Exception e) {
			throw new CatalogException(
					"Unable to fetch WebMaps from the content server ", e);
		}
		return folders;
	}

	/**
	 * Fetch the featured maps. This method searches for maps
	 * contained in the featured group, a pre-configured group on the portal,
	 * and returns the items related to that group's featured item.
	 * @param type The item type to return. 
	 * @return A cursor to iterate through the result set of maps.
	 * @throws CatalogException when a Portal ArcGIS resource cannot
	 * be fetched successfully for any reason.
	 */
	public ResultCursor<Item> searchFeaturedMaps(Item.ItemType type)
			throws CatalogException {
		// Makes two requests. The first finds the featured group; the second gets the items
		// related to that group's featured item.
		String groupsPath = url + "/sharing/community/groups";
		try {
			HashMap<String, String> queryParams = new HashMap<String, String>();
			queryParams.put("q", "\"Esri Featured Content\" AND owner:esri");
			JsonParser jp = RestRequestHandler.get(groupsPath, queryParams);
			ResultCursor<Group> esriFeaturedContentFolders = new ResultCursor<Group>(
					this, groupsPath, queryParams, jp, Group.class, null);

			// Only checked when assertions are enabled. Otherwise the first group returned is
			// used.
			assert (esriFeaturedContentFolders.getCount() == 1);

			// Get the group's featured item Id and fetch the related items
			String genericContentPath = url
					+ "/sharing/content/items/"
					+ esriFeaturedContentFolders.nextElement()
							.getFeaturedItemId() + "/relatedItems";

			// Reuses the map for the second request. The group query must not be sent along with
			// it.
			queryParams.clear();
			queryParams.put("q", "type:\"Web Map\"");
			queryParams.put("relationshipType", "FeaturedItems2Item");
			queryParams.put("direction", "forward");

			if (getUserToken() != null) {
				queryParams.put("token", getUserToken());
			}
			jp = RestRequestHandler.get(genericContentPath, queryParams);
			// The type filter is applied to the results by the cursor, not by the server.
			Filter filter = new Filter(type);
			return new ResultCursor<Item>(this, genericContentPath,
					queryParams, jp, Item.class, filter);

		} catch (Exception e) {
			throw new CatalogException("Search for Featured Maps failed.",
					e);
		}
	}

	/**
	 * Search for groups on the portal.
	 * Pass null for any of the parameters to omit them from
	 * the query.
	 * @param searchTerm Query string of words to search on.
	 * @param sortField The Group Search field to sort by.
	 * @param order The search result sort order.
	 * @return A cursor to iterate through the list of groups
	 * @throws CatalogException When a Portal ArcGIS resource
	 * cannot be fetched successfully for any reason.
	 * @see Group.SortField
	 * @see SortOrder
	 */
	public ResultCursor<Group> searchGroups(String searchTerm, Group.SortField sortField,
			SortOrder order) throws CatalogException {
		try {
			String groupsPath = url + "/sharing/community/groups";
			HashMap<String, String> queryParams = new HashMap<String, String>();
			// Null or empty arguments leave their parameter out. The token is added only when
			// signed in.
			if (searchTerm != null && !searchTerm.equals("")) {
				queryParams.put("q", searchTerm);
			}
			if (sortField != null) {
				queryParams.put("sortField", sortField.toString()); 
			}
			if (order != null) {
				queryParams.put("sortOrder", order.toString());
			}
			if (getUserToken() != null) {
				queryParams.put("token", getUserToken());
			}
			JsonParser jp = RestRequestHandler.get(groupsPath, queryParams);
			return new ResultCursor<Group>(this, groupsPath, queryParams, jp,
					Group.class, null);
		} catch (Exception e) {
			throw new CatalogException("Search for groups failed",
					e);
		}
	}

	/**
	 * Search for items on the portal. 
	 * Pass null for any of the parameters to leave them out of
	 * the query.
	 * @param searchTerm Query string of words to search on.
	 * @param itemType The item type to return. 
	 * @param sortField The Item Search field to sort by.
	 * @param order The search result sort order.
	 * @return A cursor to iterate through the list of items
	 * @throws CatalogException When a Portal ArcGIS resources 
	 * cannot be fetched successfully for any reason.
	 * @see Item.SortField
	 * @see SortOrder
	 */
	public ResultCursor<Item> searchItems(String searchTerm, Item.ItemType itemType, 
			Item.SortField sortField,SortOrder order) throws CatalogException {
		try {
			String searchPath = url + "/sharing/search";
			HashMap<String, String> queryParams = new HashMap<String, String>();
			// "q" is always sent, even when empty. Only WEB_MAP and FEATURE_COLLECTION add a type
			// clause. For example, "roads" with WEB_MAP gives: roads AND type:"Web Map" NOT "Web
			// Mapping Application".
			String searchString = "";
			if (searchTerm != null && !searchTerm.equals("")) {
				searchString += searchTerm;
			}
			if (itemType != null) {
				if(!searchString.equals("") && (itemType == Item.ItemType.WEB_MAP
						|| itemType == Item.ItemType.FEATURE_COLLECTION)){
					searchString = searchString.concat(" AND ");
				}
				if (itemType == Item.ItemType.WEB_MAP) {
					searchString += "type:\"Web Map\" NOT \"Web Mapping Application\"";
				}else if(itemType == Item.ItemType.FEATURE_COLLECTION){
					searchString += "type:\"Feature Collection\"";
				}
			}
			queryParams.put("q",searchString);
			
			if (sortField != null) {
				queryParams.put("sortField",sortField.toString());
			}
			if (order != null) {
				queryParams.put("sortOrder",order.toString());
			}
			if (getUserToken() != null) {
				queryParams.put("token", getUserToken());
			}
			JsonParser jp = RestRequestHandler.get(searchPath, queryParams);
			return new ResultCursor<Item>(this, searchPath, queryParams, jp,
					Item.class, null);
		} catch (Exception e) {
			e.printStackTrace();
			throw new CatalogException("Search for items failed",
					e);
		}
	}
	
	/**
	 * Search for users on the portal.\n 
	 * Pass null for any of the parameters to omit them from
	 * the query.\n\n
	 * Example:\n
	 * ArrayList<User> users = new ArrayList<User>();\n
	 * ResultCursor<User> cursor = null;\n
	 * cursor = catalog.searchUsers(lastName,\n
	 * User.SortField.LAST_NAME,\n
	 * SortOrder.ASCENDING);\n
	 * while(cursor.hasNext()){\n
	 *		User user = cursor.nextElement();\n
	 *		users.add(user);\n
	 * }\n
	 * return users;
	 * @param searchTerm Query string of words to search on.
	 * @param sortField The User Search field to sort by.
	 * @param order The search result sort order.
	 * @return A cursor to iterate through the list of users.
	 * @throws CatalogException When a Portal ArcGIS resource
	 * cannot be fetched successfully for any reason.
	 */
	public ResultCursor<User> searchUsers(String searchTerm, User.SortField sortField,
			SortOrder order) throws CatalogException {
		try {
			String usersPath = url + "/sharing/community/users";
			HashMap<String, String> queryParams = new HashMap<String, String>();
			if (searchTerm != null && !searchTerm.equals("")) {
				queryParams.put("q", searchTerm);
			}
			if (sortField != null) {
				queryParams.put("sortField", sortField.toString()); 
			}
			if (order != null) {
				queryParams.put("sortOrder", order.toString());
			}
			if (getUserToken() != null) {
				queryParams.put("token", getUserToken());
			}
			JsonParser jp = RestRequestHandler.get(usersPath, queryParams);
			return new ResultCursor<User>(this, usersPath, queryParams, jp,
					User.class, null);
		} catch (Exception e) {
			throw new CatalogException("Search for users failed",
					e);
		}
	}

	/**
	 * Set the default expiration time for the security token. It sets the
	 * default expiry for all future sign-ins. 
	 * @param expirationTime Time in seconds the token must be valid for. 
	 * @throws CatalogException When the time exceeds one year.
	 */
	public void setDefaultTokenExpirationTime(long expirationTime) throws CatalogException {
		// The limit is inclusive: 31,536,000 is accepted. The new value applies to all instances.
		if (expirationTime > maxTokenExpirationTime) {
			throw new CatalogException(
					"Token expiration cannot exceed a maximum of 1 year");
		}
		tokenExpirationTime = expirationTime;
	}

	/**
	 * A catalog may require a sign-in before any access is granted. A server
	 * token that expires after 60 minutes (the default) is generated for the user.
	 * @param username The user name to sign in with.
	 * @param password The password for the user. 
	 * @throws CatalogException When a Portal ArcGIS resource cannot
	 * be fetched successfully for any reason.
	 */
	public void signIn(String username, String password)
			throws CatalogException {
		// Generate a new token
		HashMap<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("username", username);
		queryParams.put("password", password);
		// The token is requested for the catalog URL as referer, while the request itself goes to
		// secureUrl, the catalog URL over https.
		queryParams.put("referer", url.toString());
		queryParams.put("expiration", tokenExpirationTime + "");
		try {
			secureUrl = new URL(url.toString().replace("http://", "https://"));
			JsonParser jp = RestRequestHandler.get(secureUrl
					+ "/sharing/generateToken", queryParams);
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken();
				if (name.equals("token")) {
					token = jp.getText();
				} else if (name.equals("expires")) {
					// "expires" is read as epoch milliseconds. getUserToken compares it against
					// the current time.
					tokenExpiry = new Date(jp.getLongValue());
				}
			}
			// The credentials are stored only after the response has been parsed. getUserToken
			// reuses them to renew the token.
			this.username = username;
			this.password = password;
			signedInUser = null;
		} catch (Exception ex) {
			throw new CatalogException("Sign in failed", ex);
		}
	}
	
	/**
	 * Signs in the user so that the associated MCS on this catalog 
	 * can be viewed if the user has access to it.
	 */
	public void signInToMCS(String username, String password) throws ExecutionException, InterruptedException {
		// The address is lowercased here and again in createConnection.
		mcsConnection = createConnection(url.toString().toLowerCase(), 
				username, password);
	}

	/**
	 * After the token is cleared, getUserToken returns null, so later calls act as signed out.
	 */
	public void signOut() {
		token = null;
		tokenExpiry = null;
		if (mcsConnection != null) {
			try {
				AuthContext.release(mcsConnection.credentials);
			} catch (EsriSecurityException e) {
			}
			mcsConnection = null;
		}
	}
}
