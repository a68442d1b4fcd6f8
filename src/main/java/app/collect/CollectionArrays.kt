/*
 * Copies a collection's elements into an array, treating size only as a first guess: the iterator
 * decides the final length. The array grows by about half when more elements arrive than size
 * reported, and it is trimmed when fewer arrive. toArray returns a new array or the shared empty
 * one. toArrayInto fills the caller's array when that array can hold size elements, and it marks
 * the end with a null.
 */
package app.collect

@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)
 fun Collection<*>.toArray(): Array<Any?>{
   val size= this.size
   if (size==0){
       return EMPTY_ARRAY
   }
   val iterator=this.iterator()
   if (!iterator.hasNext()){
       return EMPTY_ARRAY
   }
   var result = arrayOfNulls<Any>(size)
   var i=0
   while (true){
       result[i++]=iterator.next()
       if (i >= result.size){
           if (!iterator.hasNext()){
               return result
           }
           // Grows by about half, so i = 10 gives (10 * 3 + 1) ushr 1 = 15. If the result
           // overflows to no more than i, capacity jumps to Int.MAX_VALUE - 2, or an
           // OutOfMemoryError is thrown if it is already there.
           val newSize = i * 3 + 1 ushr 1
           result = result.copyOf(if (newSize <= i){
               if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
               Int.MAX_VALUE - 2
           }else
               newSize
           )

       }else if (!iterator.hasNext()){
           result = result.copyOf(i)
           return result
       }

   }
}

fun Collection<*>.toArrayInto(array: Array<Any?>): Array<Any?>{
   val size=this.size
   if (size==0){
       if (array.isNotEmpty()) array[0]=null
       return array
   }
   val iterator= this.iterator()
   if (!iterator.hasNext()){
       if (array.isNotEmpty()) array[0]=null
       return array
   }
   @Suppress("UNCHECKED_CAST")
   var result: Array<Any?> =if (size <= array.size) array else java.lang.reflect.Array.newInstance(
       array::class.java.componentType,size) as Array<Any?>
   var i=0
   while (true){
       result[i++]=iterator.next()
       if (i>=result.size){
           if (!iterator.hasNext()){
               return result
           }
           val newSize = i * 3 + 1 ushr 1
           result = result.copyOf(if (newSize <= i){
               if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
               Int.MAX_VALUE - 2
           }else
               newSize
           )
       }else if (!iterator.hasNext()){
           if (result === array){
               // The null after the last element tells a caller whose array was longer where the
               // copied elements end.
               array[i]=null
               return array
           }else{

               result=result.copyOf(i)
               return result
           }
       }
   }
}
