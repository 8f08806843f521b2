/*
 * One page of problems with its paging counts; data is null until filled.
 */
package com.norrodex.shineway.vo

//问题列表
class Problem {
    var total=0
    var per_page=0
    var current_page=0
    var last_page=0
    var data:List<ProblemItem>?=null
}
