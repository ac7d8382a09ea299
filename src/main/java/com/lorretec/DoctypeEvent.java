package com.lorretec;

import java.io.IOException;
import java.io.Writer;

public class DoctypeEvent extends AbstractXmlEvent
								implements	XmlEvent
{


	public String name;
	
	
	public DoctypeEvent(String name){
		super();
		
		type = 11;
		this.name = name;
	}
	

	@Override
	public void writeTo(Writer writer) throws IOException {

		writer.write("<!DOCTYPE ");

		// The name is written only when non-null and non-empty; otherwise the output is
		// "<!DOCTYPE >".
		if((null!=name)&&(0<name.length())){
			writer.write(name);
		}

		writer.write('>');
	}


}
