/*
 * Base for XML events: holds an integer type code, answers the is* queries by comparing it with
 * fixed codes, and builds toString from the subclass's writeTo. Each event is its own location and
 * reports -1 for line and column.
 */
package com.lorretec;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public abstract class AbstractXmlEvent implements XmlEvent, XmlLocation {


	public int type;

	
	public AbstractXmlEvent(int type){
		super();
		this.type = type;
	}
	
	
	public AbstractXmlEvent(){
		super();
		// -1 matches none of the codes the is* methods test, so an event built this way answers
		// false to all of them.
		this.type = -1;
	}


	@Override
	public boolean isCharacters() {

		return 4 == type;
	}
	

	@Override
	public boolean isEndElement() {

		return 2 == type;
	}

	
	@Override
	public StartElement asStartElement() {

		return (StartElement)this;
	}


	@Override
	public Characters asCharacters() {

		return (Characters)this;
	}


	@Override
	public boolean isStartElement() {

		return 1 == type;
	}


	@Override
	public boolean isEndDocument() {

		return 8 == type;
	}


	@Override
	public int getLineNumber() {

		return -1;
	}


	@Override
	public int getColumnNumber() {

		return -1;
	}


	@Override
	public XmlLocation getLocation() {

		return this;
	}

	
	public abstract void writeTo(Writer writer) throws IOException;
	
	
	@Override
	public String toString(){
		
		StringWriter	writer = new StringWriter(64);
		
		try {
			try {
				writeTo(writer);
			}catch (IOException ex){
				throw new XmlStreamException(ex);
			}
		}catch (XmlStreamException ex){
			writer.write("[ERROR: ");
			writer.write(ex.toString());
			writer.write("]");
		}

		return writer.toString();
	}
	
}
