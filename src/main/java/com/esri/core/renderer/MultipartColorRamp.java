/*
 * A color ramp of type "multipart" that is also a List of ramps, passing each List method straight
 * to an internal ArrayList. The JSON constructor reads the "colorRamps" array and keeps only
 * children whose type is "algorithmic". toJson writes the type through the base class, then an
 * array made of each child ramp's own JSON.
 */
package com.esri.core.renderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * A color ramp that can be iterated over and contains a number of color
 * ramps.
 */
public class MultipartColorRamp extends ColorRamp implements List<ColorRamp>
{
	/**
	 * Final and created here, so it is never null, even though toString checks for null.
	 */
	private final ArrayList<ColorRamp> ramps = new ArrayList<ColorRamp>();

	public MultipartColorRamp()
	{
		super("multipart");
	}

	public MultipartColorRamp(JsonNode root)
	{
		super(root);

		// A missing key yields a missing node that is not an array, which leaves the list empty.
		JsonNode rampsNode = root.path("colorRamps");
		if (rampsNode != null && rampsNode.isArray())
		{
			for (JsonNode childNode : rampsNode)
			{
				ColorRamp colorRamp = null;

				// A child with no type, or any type other than "algorithmic", is skipped without
				// error.
				String type = childNode.path("type").getValueAsText();
				if ("algorithmic".equals(type))
				{
					colorRamp = new AlgorithmicColorRamp(childNode);
				}

				if (colorRamp != null)
				{
					ramps.add(colorRamp);
				}
			}
		}
	}

	@Override
	public void add(int index, ColorRamp element)
	{
		ramps.add(index, element);
	}

	@Override
	public boolean add(ColorRamp element)
	{
		// Only this single-element add refuses nested multipart ramps and returns false. The
		// indexed add, addAll and set pass their arguments straight to the list.
		if (element instanceof MultipartColorRamp)
			return false;

		return ramps.add(element);
	}

	@Override
	public boolean addAll(int index, Collection<? extends ColorRamp> collection)
	{
		return ramps.addAll(index, collection);
	}

	@Override
	public boolean addAll(Collection<? extends ColorRamp> collection)
	{
		return ramps.addAll(collection);
	}

	@Override
	public void clear()
	{
		ramps.clear();
	}

	@Override
	public boolean contains(Object object)
	{
		return ramps.contains(object);
	}

	@Override
	public boolean containsAll(Collection<?> collection)
	{
		return ramps.containsAll(collection);
	}

	@Override
	public ColorRamp get(int index)
	{
		return ramps.get(index);
	}

	@Override
	public int indexOf(Object object)
	{
		return ramps.indexOf(object);
	}

	@Override
	public boolean isEmpty()
	{
		return ramps.isEmpty();
	}

	@Override
	public Iterator<ColorRamp> iterator()
	{
		return ramps.iterator();
	}

	@Override
	public int lastIndexOf(Object object)
	{
		return ramps.lastIndexOf(object);
	}

	@Override
	public ListIterator<ColorRamp> listIterator()
	{
		return ramps.listIterator();
	}

	@Override
	public ListIterator<ColorRamp> listIterator(int location)
	{
		return ramps.listIterator(location);
	}

	@Override
	public ColorRamp remove(int index)
	{
		return ramps.remove(index);
	}

	@Override
	public boolean remove(Object object)
	{
		return ramps.remove(object);
	}

	@Override
	public boolean removeAll(Collection<?> collection)
	{
		return ramps.removeAll(collection);
	}

	@Override
	public boolean retainAll(Collection<?> collection)
	{
		return ramps.retainAll(collection);
	}

	@Override
	public ColorRamp set(int index, ColorRamp object)
	{
		return ramps.set(index, object);
	}

	@Override
	public int size()
	{
		return ramps.size();
	}

	@Override
	public List<ColorRamp> subList(int start, int end)
	{
		return ramps.subList(start, end);
	}

	@Override
	public Object[] toArray()
	{
		return ramps.toArray();
	}

	@Override
	public <T> T[] toArray(T[] array)
	{
		return ramps.toArray(array);
	}

	@Override
	protected void toJson(JsonGenerator jsonGen) throws IOException
	{
		super.toJson(jsonGen);

		jsonGen.writeArrayFieldStart("colorRamps");

		for (ColorRamp ramp : ramps)
		{
			// Each child's own JSON text is inserted as a raw array element, and the generator
			// adds the separators between elements.
			jsonGen.writeRawValue(ramp.toJson());
		}

		jsonGen.writeEndArray();
	}

	@Override
	public String toString()
	{
		// Lists at most the first five ramps, so the text stays short for long ramps.
		return "MultipartColorRamp [_colorRamps="
				+ (ramps != null ? ramps.subList(0, Math.min(ramps.size(), 5)) : null) + "," + super.toString() + "]";
	}

}
