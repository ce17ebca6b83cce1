/*
 * Converts between Date and String through one shared formatter holder. Null input and parse
 * failures are both reported as JSONException, so JSON-handling callers deal with a single
 * exception type.
 */
package app.data.sync;

import formats.DateFormatHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;

public abstract class JsonDates
{
	/**
	 * Shared by parseDate and formatDate; each call casts whatever get() returns to DateFormat.
	 */
	public static final DateFormatHolder dateFormat = new DateFormatHolder(2);

	public static Date parseDate( String v ) throws JSONException
	{
		if ( v == null )
		{
			throw new JSONException( "date cannot be null" );
		}

		try
		{
			return ((DateFormat) dateFormat.get()).parse( v );
		}

		catch ( ParseException ex )
		{
			// Only the message carries over; the ParseException is not attached as the cause.
			throw new JSONException( ex.getMessage() );
		}
	}

	public static String formatDate( Date v ) throws JSONException
	{

		if ( v == null )
		{
			throw new JSONException( "date cannot be null" );
		}

		return ((DateFormat) dateFormat.get()).format( v );

	}
}
