/*
 * Gives the course-list view model a concrete repository type and adds nothing to
 * BaseCourseRepository.
 */
package com.elbevio.teacher.live.ui.course.repository;

import com.elbevio.teacher.live.common.repository.course.BaseCourseRepository;

public class CourseListRepository extends BaseCourseRepository {
    private static final String TAG = "CourseRepository";
}
