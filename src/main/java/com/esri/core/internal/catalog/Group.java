package com.esri.core.internal.catalog;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.io.handler.ServiceRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A group read from a catalog JSON object. The owner, admins, members and thumbnail are not part
 * of that object; each is fetched by its own request on first access.
 */
public class Group implements PageableResultType 
{
	protected Group(){}
	
	private String groupId;
	private String title;
	private boolean organization;
	private boolean publicGroup;
	private boolean invitationOnly;
	private String description;
	private String snippet;
	private List<String> tags;
	private String phone;
	private String featuredItemId;
	private String thumbnailName; 
	private byte[] thumbnailData;
	private Date createdDate;
	private Date modifiedDate;
	private Catalog catalog;
	private String ownerName;
	private User owner;
	private List<User> admins;
	private List<User> members;
	
	/**
	 * Fetches one user profile from the community users endpoint. Any failure, including a parse
	 * error, returns null so that callers can skip that name.
	 */
	private User loadUser(String userName)
	{
		User user=null;
		
		try {
			HashMap<String, String> queryParams=null;

			// The token is sent only when the catalog holds one; otherwise the request carries no
			// query parameters at all.
			if (catalog.getUserToken()!=null)
			{
				queryParams=new HashMap<String, String>();
				queryParams.put("token", catalog.getUserToken());
			}

			JsonParser jp=RestRequestHandler.get(catalog.getUrl()+"/sharing/community/users/"+userName, queryParams);

			user=new User();
			user.fromJson(jp, null, catalog);
		} catch (Exception e) {
			user=null;
		} 

		return user;
	}


	// Reads the owner, admin and member names of the group first, then
	// fetches a complete User object for each of the names.
	private void loadMembers()
	{
		try {
			HashMap<String, String> queryParams=null;

			if (catalog.getUserToken()!=null)
			{
				queryParams=new HashMap<String, String>();
				queryParams.put("token", catalog.getUserToken());
			}

			JsonParser jp=RestRequestHandler.get(catalog.getUrl()+"/sharing/community/groups/"+groupId+"/users", queryParams);

			// All names are gathered before any user is fetched. Each name then costs one more
			// request, so a group with 20 names makes 21 requests in total.
			List<String> adminsNames=new ArrayList<String>();
			List<String> memberNames=new ArrayList<String>();

			while (jp.nextToken()!=JsonToken.END_OBJECT)
			{
				String key=jp.getCurrentName();
				jp.nextToken();

				if (key.equals("owner"))
					ownerName=jp.getText();
				else if (key.equals("admins"))
				{
					while (jp.nextToken()!=JsonToken.END_ARRAY)
						adminsNames.add(jp.getText());
				}
				else if (key.equals("users"))
				{
					while (jp.nextToken()!=JsonToken.END_ARRAY)
						memberNames.add(jp.getText());
				}
			}

			// The lists are replaced only after the whole response is read. If the request or
			// parsing throws, admins and members stay null and the next getter call tries again.
			admins=new ArrayList<User>();
			members=new ArrayList<User>();

			for (String name:adminsNames)
			{
				User user=loadUser(name);
				// Users that fail to load are left out, so a list can be shorter than the names
				// the group reported.
				if (user!=null)
					admins.add(user);
			}

			for (String name:memberNames)
			{
				User user=loadUser(name);
				if (user!=null)
					members.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Orders groups by creation date, oldest first. The argument must be a Group, and both groups
	 * need a created date.
	 */
	@Override
	public <T extends PageableResultType> int compare(T x) 
	{
		if (this.createdDate.before(((Group)x).createdDate))
			return -1;
		else if (this.createdDate.after(((Group)x).createdDate))
			return 1;
		else
			return 0;
	}

	/**
	 * Returns false only when the parser is not at the start of an object. An error inside the
	 * object is printed, and the group still counts as read with the fields set so far.
	 */
	@Override
	public boolean fromJson(JsonParser jp, Filter f, Catalog catalog) {
		if (jp.getCurrentToken()!=JsonToken.START_OBJECT)
			return false;

		// Kept for the lazy loaders, which need the catalog URL and token.
		this.catalog=catalog;

		try {
			while (jp.nextToken()!=JsonToken.END_OBJECT)
			{
				String key=jp.getCurrentName();
				jp.nextToken();

				if (key.equals("id"))
					groupId=jp.getText();
				else if (key.equals("title"))
					title=jp.getText();
				else if (key.equals("isOrganization"))
					organization=jp.getBooleanValue();
				else if (key.equals("isPublic"))
					publicGroup=jp.getBooleanValue();
				else if (key.equals("isInvitationOnly"))
					invitationOnly=jp.getBooleanValue();
				else if (key.equals("owner")) // We lazy load the owner. He will be constructed when required
					ownerName=jp.getText();
				else if (key.equals("description"))
					description=jp.getText();
				else if (key.equals("snippet"))
					snippet=jp.getText();
				else if (key.equals("tags"))
				{
					tags=new ArrayList<String>();

					while (jp.nextToken()!=JsonToken.END_ARRAY)
						tags.add(jp.getText());
				}
					
				else if (key.equals("phone"))
					phone=jp.getText();
				else if (key.equals("featuredItemsId"))
					featuredItemId=jp.getText();
				else if (key.equals("thumbnail"))
					thumbnailName=jp.getText();
				else if (key.equals("created"))
					createdDate=new Date(jp.getLongValue());
				else if (key.equals("modified"))
					modifiedDate=new Date(jp.getLongValue());
				else if (key.equals("userMembership"))
					jp.skipChildren();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return true;	
	}

	/**
	 * Gets all admin users of this Group
	 * 
	 * @return The admin {@link User}s of this Group
	 */
	public List<User> getAdmins() 
	{
		// One loadMembers call fills both admins and members, so a later getMembers makes no
		// request unless the load failed.
		if (this.admins==null)
			loadMembers();

		return this.admins;
	}


	/**
	 * Gets the creation {@link Date} of the Group for reference.
	 * 
	 * @return The creation date of the Group.
	 */
	public Date getCreatedDate() {

		return this.createdDate;
	}

	/**
	 * Gets the description of the group
	 * 
	 * @return The description of the Group 
	 */
	public String getDescription() {

		return this.description;
	}

	/**
	 * Gets the item id of the featured {@link Item} in the group.
	 * 
	 * @return The {@link Item} id of the featured Item.
	 */
	public String getFeaturedItemId() 
	{
		return this.featuredItemId;
	}

	/**
	 * Gets the id of the Group. This is a unique identifier
	 * to distinguish this Group from the others.
	 * 
	 * @return The unique identifier of the Group
	 */
	public String getId() {
		return this.groupId;
	}

	/**
	 * Gets the items stored in this Group. The result set is not
	 * materialized at one go; further pages are loaded as the
	 * cursor advances.
	 *
	 * @param itemType If not null, only items of the given type are reported.
	 * 
	 * @throws CatalogException If the items cannot be obtained
	 * 
	 * @return A cursor on types of Items
	 * 
	 */
	public ResultCursor<Item> getItems(Item.ItemType itemType)throws CatalogException
	{
		// The query always limits to this group. A type adds clauses, e.g. WEB_MAP gives
		// group:<id> AND itemtype:"text" AND type:(+"web map" -"feature collection" -"web mapping
		// application" ... -"Symbol Set").
		String filterString="group:"+groupId+" AND itemtype:"+"\"text\"";

		String urlString=catalog.getUrl()+"/sharing/search";
		HashMap<String, String> queryParams=new HashMap<>();

		try 
		{	
			if (catalog.getUserToken()!=null)
				queryParams.put("token", catalog.getUserToken());

			if(itemType!=null)
			{
				if(itemType==Item.ItemType.WEB_MAP)
					filterString+=" AND type:(+\"web map\" -\"feature collection\"";
				else if(itemType==Item.ItemType.FEATURE_COLLECTION)
					filterString+=" AND type:(+\"feature collection\" -\"web map\"";

				filterString+=" -\"web mapping application\" -\"mobile application\" -\"code attachment\" -\"featured items\" " +
						"-\"feature collection template\" -\"Symbol Set\")";
			}
			queryParams.put("q", filterString);

			JsonParser jp=RestRequestHandler.get(urlString, queryParams);
			// The cursor keeps this same map and writes a start value into it for each later page.
			return new ResultCursor<Item>(catalog, urlString, queryParams, jp, Item.class, null);
		}
		catch(Exception e)
		{
			throw new CatalogException("Error occurred in obtaining items stored in the Group "+e.getCause());
		}
	}

	/**
	 * Gets all members of this Group
	 * 
	 * @return The {@link User}s who are members of this Group
	 */
	public List<User> getMembers() 
	{
		if (this.members==null)
			loadMembers();

		return this.members;
	}

	/**
	 * Gets the date of modification, for reference.
	 * 
	 * @return The date of last modification
	 */
	public Date getModifiedDate() 
	{
		return this.modifiedDate;
	}

	/**
	 * Gets the owner of the Group. The owner is the {@link User}
	 * who created this Group
	 * 
	 * @return Owner of the Group
	 */
	public User getOwner() {
		// The owner may already have been set by testAndSetOwner. Otherwise it is fetched on first
		// call, and a failed fetch leaves it null so the next call retries.
		if (this.owner==null)
			this.owner=this.loadUser(ownerName);

		return this.owner;
	}

	/**
	 * Gets the group contact phone number
	 * 
	 * @return Phone contact number as text
	 */
	public String getPhone() {
		return this.phone;
	}

	/**
	 * Gets the concise summary of this Group
	 * 
	 * @return The summary of the Group in text
	 */
	public String getSnippet() {
		return this.snippet;
	}

	/**
	 * Gets the keywords attached to this {@link Group}
	 * 
	 * @return The tags associated with this Group
	 */
	public List<String> getTags() {
		return this.tags;
	}

	/**
	 * Gets the thumbnail (showcase icon) for the Group, if available
	 * 
	 * @return The thumbnail image in the form of a byte array
	 */
	public byte[] getThumbnail() {
		try
		{
			// The image is cached after the first successful fetch. On failure null is returned
			// and the next call tries again.
			if (thumbnailData==null)
			{
				String urlString=catalog.getUrl()+"/sharing/community/groups/"+groupId+"/info"+"/"+thumbnailName;
				HashMap<String, String> queryParams=new HashMap<>();
				
				if (catalog.getUserToken()!=null)
				{
					queryParams=new HashMap<String, String>();
					queryParams.put("token", catalog.getUserToken());

				}

				thumbnailData=ServiceRequest.fetchBytes(urlString, queryParams);
			}

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}     

		return thumbnailData;
	}

	/**
	 * Gets the verbose title of this Group
	 * 
	 * @return Verbose title of this {@link Group}, as text
	 */
	public String getTitle() {

		return this.title;
	}
	
	/**
	 * Tells whether the group is for an organization
	 * 
	 * @return True if the group is for an organization.
	 */
	public boolean isOrganization() {
		return this.organization;
	}

	/**
	 * Tells whether the group is public
	 * 
	 * @return True if this Group is public
	 * 
	 */
	public boolean isPublic() {

		return this.publicGroup;
	}
	
	/**
	 * Keeps the given {@link User} as owner if its user name
	 * is the owner name of this Group
	 * 
	 * @param user The user who should be the owner
	 */
	protected void testAndSetOwner(User user) 
	{
		// The user must not be null. A caller that already has the owner's User object can set it
		// here and save a request.
		if (user.getUserName().equals(ownerName))
			this.owner=user;
	}

	/**
	 * toString gives the lower-case field name, e.g. CREATED gives "created".
	 */
	public enum SortField
	{
		TITLE
		{
			@Override
			public String toString()
			{
				return "title";
			}
		},

		OWNER
		{
			@Override
			public String toString()
			{
				return "owner";
			}
		},

		CREATED
		{
			@Override
			public String toString()
			{
				return "created";
			}
		};
	}

	public boolean isInvitationOnly() 
	{
		return this.invitationOnly;
	}

}
