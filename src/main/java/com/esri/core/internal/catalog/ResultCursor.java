package com.esri.core.internal.catalog;

import com.esri.core.internal.io.handler.RestRequestHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.PriorityQueue;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Cursor on the paged results of a Catalog search. Besides the
 * {@link java.util.Enumeration} methods it offers methods that let
 * the API user reach any valid element of the result set, such as
 * {@link ResultCursor#seek(int)}.
 * 
 * 
 * @param <T> The type of the result elements
 */
public class ResultCursor<T extends PageableResultType> implements Enumeration<T>  
{ 
	/**
	 * These fields hold the service's paging keys. position is the index of the next element to
	 * return, and nextStart becomes -1 once all results are in one page.
	 */
	int total=0;
	int start=0;
	int numResults=0; 
	int nextStart=0;
	   
	int position=0;

	String url="";
	HashMap<String, String> queryParams=null;
	Class<T> elementClass=null;

	Filter filter=null;
	
	Catalog catalog;

	List<T> elements=new ArrayList<T>();

	protected ResultCursor(Catalog catalog, String url, HashMap<String, String> queryParams, JsonParser initialData, Class<T> elementClass, Filter filter)
	{
		this.elementClass=elementClass;
		this.filter=filter;
		this.url=url;
		this.queryParams=queryParams;
		this.catalog=catalog;
		init(initialData);
	}

	// fetches the next page synchronously
	private void fetchNextPage()
	{
		try  
		{
			// This writes into the map the caller handed in, so the start value stays there after
			// the fetch. A failed fetch is printed and adds no elements.
			queryParams.put("start", ""+nextStart);
			JsonParser jp=RestRequestHandler.get(url, queryParams);

			init(jp);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
	}

	// fetches the next page if one is left; returns false when nothing more can be fetched
	private boolean fetchMore()
	{
		if (nextStart==-1 || elements.size()>=total)
			return false;
		int prevStart=nextStart;
		fetchNextPage();
		return nextStart!=prevStart;
	}

	public int available() 
	{
		return elements.size();
	}

	public void close() 
	{
	}

	public int getCount()
	{
		return total;
	}

	/**
	 * end is inclusive, so (0, 9) returns ten elements when that many exist.
	 */
	public List<T> getElements(int start, int end)
	{
		while(end>elements.size()-1 && elements.size()<total)
		{
			if (!fetchMore())
				break;
		}
		
		if (end<elements.size()) // includes last
			return new ArrayList<T>(this.elements.subList(start, end+1));
		else
			return new ArrayList<T>(this.elements.subList(start, elements.size()));
	}

	@Override
	public boolean hasMoreElements()
	{
		// This fetches further pages while position is past the loaded elements, then compares
		// position with the number of elements loaded.
		while (position>=elements.size() && fetchMore())
		{
		}
		return position<elements.size();
	} 

	protected void init(JsonParser jp) 
	{
		try 
		{
		    jp.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
		    
			while (jp.nextToken()!=JsonToken.END_OBJECT)
			{
				String key=jp.getCurrentName();
				jp.nextToken();

				if (key.equals("total"))
					total=jp.getIntValue();
				else if (key.equals("start"))
					start=jp.getIntValue();
				else if (key.equals("num"))
					numResults=jp.getIntValue();
				else if (key.equals("nextStart"))
					nextStart=jp.getIntValue();
				else if (key.equals("results") || key.equals("relatedItems"))
				{
					if (jp.getCurrentToken()!=JsonToken.START_ARRAY)
					{
						throw new RuntimeException("Invalid Json response..");
					}
					
					// read rest of the array
					while (jp.nextToken()!=JsonToken.END_ARRAY)
					{
						PageableResultType crtElement=elementClass.newInstance();
						
						// Rejected elements are not added, so elements.size() can end up below the
						// reported total.
						if (crtElement.fromJson(jp, filter, catalog))
							elements.add((T)crtElement);
					}
				}
			}
			
			// without paging information all elements came in one page:
			// sort them and mark the result set as complete
			if (start==0 && numResults==0 && nextStart==0)
			{
				start=0;
				total=elements.size();
				
				// rebuild elements 
				PriorityQueue<T> s=new PriorityQueue<T>(Math.max(1, total), new Comparator<T>()
				{
					@Override
					public int compare(T o1, T o2) {
						return o1.compare(o2);
					}
					
				});
				
				for(T e:elements)
					s.add(e);
				
				// The smallest element is placed last, so the order is newest first. Dates 1, 3, 2
				// become [3, 2, 1].
				for (int i=elements.size()-1;i>=0;i--)
				{
					elements.remove(i);
					elements.add(i, s.remove());
				}
				
				numResults=total;
				nextStart=-1;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
	}

	@Override
	public T nextElement()
	{
		if (!hasMoreElements())
			throw new NoSuchElementException();
		// The next page is fetched when position reaches nextStart - 1. With nextStart 11, that
		// happens before index 10 is returned.
		if(position==nextStart-1)
			fetchNextPage();
		return elements.get(position++);   
	}

	public List<T> nextTenElements()
	{
		if (!hasMoreElements())
			throw new NoSuchElementException();
		
		// One page is fetched when fewer than ten loaded elements are left unread, unless all
		// results came in a single page.
		if(nextStart!=-1 && elements.size()-position<10)
			fetchNextPage();
	
		List<T> nTen;
		if (position+10<=elements.size())
		{
			nTen=new ArrayList<T>(elements.subList(position, position+10));
			position+=10;
		}
		else
		{
			nTen=new ArrayList<T>(elements.subList(position, elements.size()));
			position=elements.size();
		}
		
		return nTen;
	}
	
	public void reset()
	{
		position=0;
	}

	/**
	 * Seeks the cursor to a particular position in 
	 * the result set
	 * 
	 * @param crtPosition the position to seek
	 * 
	 * @exception java.lang.IndexOutOfBoundsException When 
	 * the given position is not achievable in this result set 
	 */
	public void seek(int crtPosition)
	{
		// Only positions already loaded are accepted. seek never fetches a page.
		if (crtPosition<0 || crtPosition>=elements.size())
			throw new IndexOutOfBoundsException("Cannot seek the cursor to the specified position "+crtPosition);
		
		this.position=crtPosition;
	}
}
