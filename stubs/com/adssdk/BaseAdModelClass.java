// Stand-in for the maker's ads SDK: the base class of list models that ads can be mixed into.
package com.adssdk;

public class BaseAdModelClass {
}
