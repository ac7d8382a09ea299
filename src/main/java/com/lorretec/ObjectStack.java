package com.lorretec;

import java.util.AbstractCollection;
import java.util.EmptyStackException;
import java.util.Iterator;

/**
 * The top entry is elements[count-1]. pop and clear null out vacated slots so removed objects are
 * not kept reachable.
 */
public final class ObjectStack extends AbstractCollection {

	public Object[] elements;
	
	public int count;
	
	/**
	 * Constructor
	 */	
	public ObjectStack() {
		super();
		elements = new Object[15];
		count = 0;
	}
	
	/**
	 * Uses the given array as is; count must not exceed elements.length.
	 */
	public ObjectStack(Object[] elements, int count){
		
		super();
		
		this.elements = elements;
		this.count = count;
	}
	
	@Override
	public boolean add(Object object){

		push(object);
		
		return true;
	}

	/**
     * Removes all entries from the stack.
     */	
	@Override
	public void clear(){
		
		for(Object[] objects = elements; 0 < count;){
			
			count -= 1;
			objects[count] = null;
		}
	}

	/**
     * Returns a shallow copy of the stack with the same entries.
     * @return			the clone of stack.
     */	
	@Override
	public Object clone(){
		
		Object[] objects = new Object[count];
		System.arraycopy(elements, 0, objects, 0, count);

		return new ObjectStack(objects, count);
	}

	/**
     * Checks if the stack is empty.
     * @return			<code>true</code> if the stack is empty;
     * 					<code>false</code> if it has elements.
     */	
	@Override
	public boolean isEmpty(){
		
		return 0 == count;
	}
	
	@Override
	public Iterator iterator(){
		
		// Iterates over a copy, bottom to top, so pushes or pops during iteration don't affect it.
		Object[] objects = new Object[count];
		System.arraycopy(elements, 0, objects, 0, count);
		
		return new ArrayIterator(objects);
	}

	/**
     * Returns the last object on the stack without removing it.
     * @return			the object on top of the stack.
     * @exception		EmptyStackException
     * 					if the stack contains no entries.
     */	
	public Object peek(){
		
		try{
			return elements[count-1];
		}catch (ArrayIndexOutOfBoundsException ex){
			throw new EmptyStackException();
		}
	}
	
	/**
     * Pops the last entry on the stack and removes it from the stack.
     * @return			the last entry on the stack.
     * @exception		EmptyStackException
     * 					if the stack contains no entries.
     */	
	public Object pop(){
		
		try{
			// count drops before the read. On an empty stack index -1 throws, and the handler
			// restores count to 0.
			count -= 1;
			Object[]	elements = this.elements;
			
			Object object = elements[count];
			elements[count] = null;

			return object;
		}catch (ArrayIndexOutOfBoundsException ex){
			if(0 > count){
				count = 0;
			}
			throw new EmptyStackException();
		}
	}

	/**
     * Adds the given entry to the stack.
     * @param entry		the stack entry.
     */
	public void push(Object entry){
		
		if(count == elements.length){
			// Doubling a zero-length array (possible via the array constructor) would give 0, so
			// it grows to 1 first; after that 1, 2, 4...
			if( 0 == count){
				elements = new Object[1];
			}else{
				Object[]	newElements = new Object[count * 2];
				System.arraycopy(elements, 0, newElements, 0, count);
				elements = newElements;
			}
		}
		
		elements[count++] = entry;
	}
	
	@Override
	public int size(){

		return count;
	}


}
