package com.esri.core.internal.catalog;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.ServiceRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * An Item is an object stored in a {@link Catalog}.
 * 
 *
 */
public class Item implements PageableResultType
{
	String id;
	String item;
	String itemTypeName;
	ItemType type;
	String ownerName;
	User owner;
	Date uploadedDate;
	Date modifiedDate;
	String guid;
	String name;
	String title;
	List<String> keywords;
	String description;
	List<String> tags;
	String snippet;
	String thumbnailPath;
	byte[] thumbnailData;
	String documentation;
	Envelope extent;
	SpatialReference spatialReference;
	String licenseInfoHtml;
	String url;
	String access;
	int numComments;
	int numRatings;
	int size;
	float avgRating;
	int numViews;
	Catalog catalog;
	
	private String mcsAddress;

	/**
	 * toString gives the lower-case field key, e.g. AVG_RATING gives "avgrating" and NUM_VIEWS
	 * gives "numviews".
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

		UPLOADED
		{
			@Override
			public String toString()
			{
				return "uploaded";
			}
		},

		TYPE
		{
			@Override
			public String toString()
			{
				return "type";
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

		AVG_RATING
		{
			@Override
			public String toString()
			{
				return "avgrating";
			}
		},

		NUM_RATINGS
		{
			@Override
			public String toString()
			{
				return "numratings";
			}
		},

		NUM_COMMENTS
		{
			@Override
			public String toString()
			{
				return "numcomments";
			}
		},

		NUM_VIEWS
		{
			@Override
			public String toString()
			{
				return "numviews";
			}
		};
	}

	/**
	 * Only these two types are recognised. Any other type text parses to null.
	 */
	public enum ItemType
	{
		WEB_MAP, FEATURE_COLLECTION;
	}

	/**
	 * Empty constructor
	 */
	public Item()
	{
	}
	
	
	/**
	 * Creates an empty Item; the url is not used.
	 * 
	 * @param url
	 */
	protected Item(URL url)
	{
		
	}

	/**
	 * The input must not be null. Matching is exact and case-sensitive: "Web Map" gives WEB_MAP,
	 * but "web map" gives null.
	 */
	private static ItemType parseItemType(String itemType)
	{
		return itemType.equals("Web Map") ? ItemType.WEB_MAP : itemType.equals("Feature Collection")
				? ItemType.FEATURE_COLLECTION
				: null;
	}

	/**
	 * Clears this item. Invalid to use after this call
	 */
	public void clear()
	{
		// Numeric fields such as size, counts and rating keep their values. Only references are
		// cleared.
		thumbnailData=null;
		licenseInfoHtml=null;
		
		id=null;
		item=null;
		itemTypeName=null;
		ownerName=null;
		owner=null;
		uploadedDate=null;
		modifiedDate=null;
		guid=null;
		name=null;
		title=null;
		keywords=null;
		description=null;
		tags=null;
		snippet=null;
		thumbnailPath=null;
		thumbnailData=null;
		documentation=null;
		extent=null;
		spatialReference=null;
		licenseInfoHtml=null;
		url=null;
		access=null;
		type=null;
		catalog=null;
	}

	@Override
	public <T extends PageableResultType> int compare(T x)
	{
		// Orders items by upload date, oldest first. The argument must be an Item, and both items
		// need an upload date.
		if (uploadedDate.before(((Item) x).uploadedDate))
			return -1;
		else if (uploadedDate.after(((Item) x).uploadedDate))
			return 1;
		else
			return 0;
	}

	@Override
	public boolean fromJson(JsonParser jp, Filter f, Catalog c) throws IOException
	{
		// Set before parsing so that getThumbnail can later build its URL and request from this
		// catalog.
		catalog = c;

		// Reads pairs until the object closes. A key not matched below leaves the item unchanged.
		while (jp.nextToken() != JsonToken.END_OBJECT)
		{
			String key = jp.getCurrentName();
			jp.nextToken();

			if (key.equals("id"))
				id = jp.getText();
			else if (key.equals("item"))
				item = jp.getText();
			else if (key.equals("itemType"))
				itemTypeName = jp.getText();
			else if (key.equals("owner"))
				ownerName = jp.getText();
			else if (key.equals("uploaded"))
			{
				// A date may arrive as numeric text or as a JSON integer, both in milliseconds.
				// "1000" and 1000 give the same Date; any other token leaves the date null.
				if (jp.getCurrentToken() == JsonToken.VALUE_STRING)
					uploadedDate = new Date(new Long(jp.getText()));
				else if (jp.getCurrentToken() == JsonToken.VALUE_NUMBER_INT)
					uploadedDate = new Date(jp.getLongValue());
			}
			else if (key.equals("modified"))
			{
				if (jp.getCurrentToken() == JsonToken.VALUE_STRING)
					modifiedDate = new Date(new Long(jp.getText()));
				else if (jp.getCurrentToken() == JsonToken.VALUE_NUMBER_INT)
					modifiedDate = new Date(jp.getLongValue());
			}
			else if (key.equals("guid"))
				guid = jp.getText();
			else if (key.equals("name"))
				name = jp.getText();
			else if (key.equals("title"))
				title = jp.getText();
			else if (key.equals("type"))
				type = parseItemType(jp.getText());
			else if (key.equals("typeKeywords"))
			{
				keywords = new ArrayList<String>();
				while (jp.nextToken() != JsonToken.END_ARRAY)
					keywords.add(jp.getText());
			}
			else if (key.equals("description"))
				description = jp.getText();
			else if (key.equals("tags"))
			{
				tags = new ArrayList<String>();
				while (jp.nextToken() != JsonToken.END_ARRAY)
					tags.add(jp.getText());
			}
			else if (key.equals("snippet"))
				snippet = jp.getText();
			else if (key.equals("thumbnail"))
				thumbnailPath = jp.getText();
			else if (key.equals("documentation"))
				documentation = jp.getText();
			else if (key.equals("extent"))
			{
				// The literal text "null" means the item has no extent.
				if (jp.getText().equals("null"))
					extent = null;
				else
				{
					jp.nextToken();

					try
					{
						// keeps the JsonParseException handler below valid for the compiler
						if (false)
							throw (JsonParseException) null;

						// If the value is not an array, no Envelope is built and extent keeps its
						// earlier value.
						if (jp.getCurrentToken() == JsonToken.START_ARRAY)
						{
							double xmin, ymin, xmax, ymax;

							jp.nextToken();
							xmin = jp.getDoubleValue();

							jp.nextToken();
							ymin = jp.getDoubleValue();

							// skip to the second coordinate pair
							jp.nextToken();
							jp.nextToken();
							jp.nextToken();

							xmax = jp.getDoubleValue();

							jp.nextToken();
							ymax = jp.getDoubleValue();

							jp.nextToken();
							jp.nextToken();

							extent = new Envelope(xmin, ymin, xmax, ymax);

						}
					}
					catch (JsonParseException jse)
					{
						// Only a malformed extent is caught here; parsing continues with the next
						// key. Other exceptions leave fromJson, and the cursor's init then stops
						// reading that page.
						System.err.println(
								"Error occurred while parsing the extent field of this Item : " + id);
					}
				}

			}
			else if (key.equals("spatialReference"))
			{
				// Numeric text such as "4326" is used as a well-known ID. Any other text is passed
				// to SpatialReference.create as a string, and if that fails the field keeps its
				// earlier value.
				String wkid = jp.getText();
				if (wkid == null || wkid.equals("null"))
					this.spatialReference = null;
				else
				{
					try
					{
						int wkidInt = Integer.parseInt(wkid);
						this.spatialReference = SpatialReference.create(wkidInt);
					}
					catch (NumberFormatException nfe)
					{
						try
						{
							this.spatialReference = SpatialReference.create(jp.getText());
						}
						catch (Exception e)
						{
							System.err.println(
									"Unable to construct spatial reference from " + jp.getText());
						}
					}
				}
			}
			else if (key.equals("accessInformation"))
				access = jp.getText();
			else if (key.equals("licenseInfo"))
				licenseInfoHtml = jp.getText();
			else if (key.equals("url"))
				url = jp.getText();
			else if (key.equals("access"))
				access = jp.getText();
			else if (key.equals("size"))
				size = jp.getIntValue();
			else if (key.equals("numComments"))
				numComments = jp.getIntValue();
			else if (key.equals("numRatings"))
				numRatings = jp.getIntValue();
			else if (key.equals("avgRating"))
				avgRating = jp.getFloatValue();
			else if (key.equals("numViews"))
				numViews = jp.getIntValue();
			else
				jp.skipChildren();
		}

		// With a filter, an item whose type differs from the filter's type is rejected and not
		// added by the cursor. An unrecognised type is null, so it passes only a filter whose type
		// is null.
		if (f != null)
		{
			if (type != f.itemType)
				return false;
		}

		return true;
	}

	/**
	 * Gets the access level for this Item
	 * 
	 * @return Access level of this item, expressed as text
	 */
	public String getAccess()
	{
		return access;
	}

	/**
	 * Gets the average rating of this Item by its users
	 * 
	 * @return Average numeric rating for this item
	 */
	public float getAvgRating()
	{
		return avgRating;
	}

	/**
	 * A concise description of the item
	 * 
	 * @return Description of the item, as text
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Gets the documentation of this item
	 * 
	 * @return The documentation of this item, as text
	 */
	public String getDocumentation()
	{
		return documentation;
	}

	/**
	 * Gets the map extent associated with this item
	 * 
	 * @return The {@link Envelope} object outlining the geographical
	 * area for this item
	 */
	public Envelope getExtent()
	{
		return extent;
	}

	/**
	 * Gets the guid of this Item
	 * 
	 * @return The unique identifier for this Item
	 */
	public String getGuid()
	{
		return guid;
	}

	/**
	 * Gets the unique id of this Item.
	 * 
	 * @return The unique id of this item.
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Gets the keywords associated with this Item
	 * 
	 * @return The keywords bound to this item.
	 */
	public List<String> getKeywords()
	{
		return keywords;
	}

	/**
	 * Gets the license information related to this item
	 * 
	 * @return The text containing the license information
	 */
	public String getLicenseInfoHtml()
	{
		return licenseInfoHtml;
	}
	
	/**
	 * fromJson never sets this value. It holds only what setMCSAddress last stored.
	 */
	public String getMCSAddress() 
	{
		return mcsAddress;
	}

	/**
	 * Gets the date this item was modified for reference
	 * 
	 * @return The modification date of the item
	 */
	public Date getModifiedDate()
	{
		return modifiedDate;
	}

	/**
	 * Gets the name of this item.
	 * 
	 * @return The name of this item.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Gets the number of comments on this item by its users.
	 * 
	 * @return The number of comments associated with this item.
	 */
	public int getNumComments()
	{
		return numComments;
	}

	/**
	 * Gets the number of ratings for this Item.
	 * 
	 * @return The number of ratings of this item.
	 */
	public int getNumRatings()
	{
		return numRatings;
	}

	/**
	 * Gets the number of views of this item.
	 * 
	 * @return The number of views this item has.
	 */
	public int getNumViews()
	{
		return numViews;
	}

	/**
	 * Not implemented; always throws.
	 * 
	 * @throws CatalogException Always
	 */
	public User getOwner() throws CatalogException
	{
		throw new CatalogException("Not implemeted yet");
	}

	/**
	 * Gets the owner name of this item.
	 * 
	 * @return The username of the owner of this item.
	 */
	public String getOwnerName()
	{
		return ownerName;
	}

	/**
	 * Gets the size of this item
	 * 
	 * @return The size of this item
	 */
	public int getSize()
	{
		return size;
	}

	/**
	 * Gets the snippet.
	 * 
	 * @return authored snippet describing the item
	 */
	public String getSnippet()
	{
		return snippet;
	}

	/**
	 * Gets the spatial reference of the extent associated
	 * to this item.
	 * 
	 * @return The spatial reference of the item's
	 * associated geographical extent.
	 */
	public SpatialReference getSpRef()
	{
		return spatialReference;
	}

	/**
	 * Gets the tags associated with this Item.
	 * 
	 * @return List of tags associated with this item
	 * in the form of strings.
	 */
	public List<String> getTags()
	{
		return tags;
	}

	/**
	 * Gets the thumbnail of this Item, if available.
	 * 
	 * @return The thumbnail image of this item in the 
	 * form of a byte array
	 */
	public byte[] getThumbnail()
	{
		try
		{
			// The image is cached after the first successful fetch, and a failure returns null so
			// the next call retries. The request uses the catalog's MCS connection.
			if (thumbnailData == null)
			{
				String urlString = catalog.getUrl() + "/content/items/" + id + "/info" + "/"
						+ thumbnailPath;
				HashMap<String, String> queryParams = new HashMap<>();

				if (catalog.getUserToken() != null)
				{
					queryParams = new HashMap<String, String>();
					queryParams.put("token", catalog.getUserToken());
				}
				
				thumbnailData=ServiceRequest.fetchBytesWithParams(urlString, queryParams, catalog.getMcsConnection());
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return thumbnailData;
	}

	/**
	 * Get thumbnail only if is already available
	 * 
	 * @return The thumbnail in the form of a byte array, or null
	 * if the thumbnail is not yet available.
	 * 
	 */
	public byte[] getThumbnailIfExists()
	{
		return thumbnailData == null ? null: thumbnailData;
	}

	/**
	 * Gets the title of this item in verbose form
	 * 
	 * @return The title of this Item 
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Gets the {@link ItemType} of this Item
	 * 
	 * @return An enumeration representing the type of the Item. 
	 */
	public ItemType getType()
	{
		return type;
	}

	/**
	 * Gets the upload date of this Item
	 * 
	 * @return The date of upload of this item
	 */
	public Date getUploaded()
	{
		return uploadedDate;
	}

	/**
	 * Gets the url
	 * 
	 * @return The url for this item
	 */
	public URL getUrl()
	{
		try
		{
			// Each call builds a new URL. A malformed string returns null, the same as a missing
			// one.
			if (url != null)
				return new URL(url);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		return null;
		
	}
	
	public void setMCSAddress(String mcsAddress)
	{
		this.mcsAddress=mcsAddress;
	}
}
