/*
 * Generic envelope that pairs a Header with a body of type T; HEAD_LEN gives the header size in
 * bytes.
 */
package com.letv.chat.protocol;

public class Protocol<T> 
{
	public static  final byte HEAD_LEN = 24;
	
	public  Header header;
	public  T body;
	
	
	/**
	 * Returns a raw Protocol, so assigning the result to a typed Protocol is an unchecked
	 * conversion.
	 */
	public static  Protocol buildProtocolJson(Header header,Object body){
		Protocol protocol = new Protocol();
		protocol.setHeader(header);
		protocol.setBody(body);
		return protocol;
	}
	

	public T getBody() {
		return body;
	}

	public Header getHeader() {
		return header;
	}

	public void setBody(T body) {
		this.body = body;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	
	
	
}
